/*
 * Tests the leaderboard page's counts of words found today, yesterday and in total. show()
 * switches to a tab and returns every text under the pager. The first test expects the counts to
 * refresh only once the page is shown again after another tab. The second test swaps the page's
 * DbThread for one blocked on a latch. It hands a today-count reply to the handler while that
 * thread is still alive, then releases the thread and expects the other counts to appear.
 */
package com.meldavio.word_search.fragment;

import android.app.Activity;

import com.meldavio.word_search.AppRun;
import com.meldavio.word_search.R;
import com.meldavio.word_search.model.DbHelper;
import com.meldavio.word_search.threads.DbThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LeardboardFragmentTest {

    @Before
    public void setUp() {
        AppRun.forgetSingletons();
    }

    private static String show(Activity activity, int tab) {
        AppRun.showTab(activity, tab);
        return AppRun.texts(activity.findViewById(R.id.vp)).toString();
    }

    @Test
    public void countsTodayYesterdayAndTotalWhenThePageShowsAgain() throws Exception {
        Activity activity = AppRun.launch().get();
        assertEquals("[Words found today, 0, Words found yesterday, 0, Words found in total, 0]",
                show(activity, R.id.rb_leadboard));

        DbHelper db = DbHelper.getInstance(activity);
        // The four-argument insert dates both words today, and the raw insert dates "cow"
        // yesterday, so the counts become 2, 1 and 3.
        db.insertWord(db.getWritableDatabase(), new ArrayList<>(Arrays.asList("cat", "dog")), "animal", 0);
        db.getWritableDatabase().execSQL("insert into word_list (word,word_list,win_time,owner) values(?,?,date('now','-1 day'),?)",
                new Object[]{"cow", "animal", 0});
        // Leaving for another tab is what makes the next show() a fresh showing of the
        // leaderboard.
        show(activity, R.id.rb_recmmand);

        assertEquals("[Words found today, 2, Words found yesterday, 1, Words found in total, 3]",
                show(activity, R.id.rb_leadboard));
    }

    /** Today's count is handled before the thread that sent it has ended. */
    @Test
    public void theOtherCountsLoadWhenAReplyOutrunsTheEndOfItsThread() throws Exception {
        Activity activity = AppRun.launch().get();
        show(activity, R.id.rb_leadboard);
        DbHelper db = DbHelper.getInstance(activity);
        db.insertWord(db.getWritableDatabase(), new ArrayList<>(Arrays.asList("cat")), "animal", 0);
        // The page is read from the activity's "leaderFragment" field by reflection.
        LeardboardFragment page = ReflectionHelpers.getField(activity, "leaderFragment");
        CountDownLatch ending = new CountDownLatch(1);
        // This replacement only waits on the latch, so the thread stays alive until countDown
        // below.
        page.dbthread = new DbThread(page.handler, activity) {
            @Override
            public void run() {
                try {
                    ending.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        page.dbthread.start();
        // The reply is handled directly on the test thread rather than queued; arg1 is 1, matching
        // the one word inserted today.
        page.handler.handleMessage(page.handler.obtainMessage(DbThread.GET_WORD_DURATION_TODAY, 1, 0));
        ending.countDown();
        // Only today's count came from the message; the test expects yesterday 0 and total 1 to
        // show once the thread has ended.
        AppRun.frames(activity);
        assertEquals("[Words found today, 1, Words found yesterday, 0, Words found in total, 1]",
                AppRun.texts(activity.findViewById(R.id.vp)).toString());
    }
}
