/*
 * Runs a real DbThread asking for GET_WORD_AND_SIZE on a list named "none", which has no words.
 * The replies are collected by a handler on the main looper. The first reply must be
 * DBTHREAD_FAILED, and its arg1 must name the request that failed.
 */
package com.meldavio.word_search.threads;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meldavio.word_search.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DbThreadTest {

    @Test
    public void aListWithoutWordsFailsNamingTheWordsAndSizesRequest() throws Exception {
        AppRun.forgetSingletons();
        final List<Message> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the original message after
                // handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        };
        DbThread thread = new DbThread(handler, RuntimeEnvironment.getApplication());
        // The request kind is carried in the intent's flags and the list in the "name" extra.
        thread.setIntent(new Intent().setFlags(DbThread.GET_WORD_AND_SIZE).putExtra("name", "none"));
        thread.start();
        thread.join();
        // join waits for the thread's replies to be posted; idling the paused main looper then
        // delivers them to the handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DbThread.DBTHREAD_FAILED, replies.get(0).what);
        assertEquals(DbThread.GET_WORD_AND_SIZE, replies.get(0).arg1);
    }
}
