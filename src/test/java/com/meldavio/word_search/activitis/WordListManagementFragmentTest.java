/*
 * Tests the screen that manages the words of one player list, started with the list name five and
 * size 5 as extras. Before each test the list is seeded with five words under owner 1, the screen
 * is built and set up, and a handler gathers exceptions from any thread, so tests that check died
 * catch failures in background database work. Several tests hold an open transaction on the
 * writable database to delay the screen's writes, then check that adds and deletes made meanwhile
 * still reach the database and the screen.
 */
package com.meldavio.word_search.activitis;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.meldavio.word_search.AppRun;
import com.meldavio.word_search.R;
import com.meldavio.word_search.model.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The words screen of the player's list "five", started as the lexicon page's add button starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WordListManagementFragmentTest {
    /**
     * Window texts of the list rows: each word followed by the number its row shows. Seeded words
     * show 1 and words added on screen show 0.
     */
    private static final String WORDS = "[ALPHA, 1, BRAVO, 1, DELTA, 1, EAGLE, 1, HOTEL, 1]";
    /**
     * Exceptions from any thread, gathered by the handler set in openList.
     */
    private final List<Throwable> died = new ArrayList<>();
    private DbHelper db;
    private ActivityController<WordListManagementFragment> screen;
    private WordListManagementFragment words;

    @Before
    public void openList() {
        AppRun.forgetSingletons();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        db = DbHelper.getInstance(RuntimeEnvironment.getApplication());
        // Removing all but capitals and spaces from WORDS leaves "ALPHA BRAVO DELTA EAGLE HOTEL",
        // which is split on runs of spaces into the five seed words.
        db.insertWord(null, new ArrayList<>(Arrays.asList(WORDS.replaceAll("[^A-Z ]", "").trim().split(" +"))), "five", false, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordListManagementFragment.class)
                .putExtra("name", "five").putExtra("size", 5);
        screen = Robolectric.buildActivity(WordListManagementFragment.class, intent).setup();
        words = screen.get();
        AppRun.settle();
        AppRun.settle();
    }

    @After
    public void forgetHandler() {
        // Unset after each test so the gathering handler does not outlive it.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void showsTheListsWordsWithTheirCounts() {
        // The window lists the list name, its size and the Add button, then WORDS without its
        // opening bracket.
        assertEquals("[five, 5, Add, " + WORDS.substring(1), AppRun.texts(words.getWindow().getDecorView()).toString());
    }

    @Test
    public void addsWordsOfFiveToTwelveLettersInUpperCase() {
        // 12 letters are taken silently, 13 bring the incorrect toast, 4 bring the less-than-five
        // toast, and an empty entry shows no toast.
        assertEquals("", add("crosswording"));
        assertEquals("", add("hello"));
        assertEquals(words.getString(R.string.incorect), add("crosswordings"));
        assertEquals(words.getString(R.string.less_than_five), add("worl"));
        assertEquals("", add(""));
        // Added words are upper-cased and shown after the seeded ones with 0, which makes 7 words
        // in all.
        assertEquals(WORDS.replace("]", ", CROSSWORDING, 0, HELLO, 0]"), AppRun.texts(list()).toString());
        assertEquals("7", text(R.id.tv_wordtotal));
        // The added row carries the list's owner 1 and no win_time, and is stored only once.
        Cursor c = db.getReadableDatabase().rawQuery("select owner, win_time from word_list where word = 'HELLO' and word_list = 'five'", null);
        assertTrue(c.moveToNext());
        assertEquals(1, c.getInt(0));
        assertTrue(c.isNull(1));
        assertEquals(1, c.getCount());
    }

    /** A slow disk: the first request still runs when the next two come. */
    @Test
    public void editsMadeWhileAWriteWaitsAllReachTheList() {
        SQLiteDatabase base = db.getWritableDatabase();
        // The open transaction holds the screen's first write, so the second add and the delete of
        // ALPHA arrive while it waits.
        base.beginTransaction();
        ((EditText) words.findViewById(R.id.et_word)).setText("hello");
        words.findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) words.findViewById(R.id.et_word)).setText("world");
        words.findViewById(R.id.bt_confirm).performClick();
        list().getChildAt(0).findViewById(R.id.ib_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once freed, all three requests must apply: HELLO and WORLD in, ALPHA out, 6 words.
        base.endTransaction();
        AppRun.settle();
        assertEquals("[BRAVO, DELTA, EAGLE, HELLO, HOTEL, WORLD]", new TreeSet<>(db.getWords(null, "five")).toString());
        assertEquals("6", text(R.id.tv_wordtotal));
    }

    @Test
    public void aWordAlreadyShownIsNotShownTwiceAndStoppingWritesNothingAgain() {
        // Adding ALPHA, already in the list, leaves the shown rows as they were.
        add("alpha");
        assertEquals(WORDS, AppRun.texts(list()).toString());
        // The word_list row count before and after stop shows that stopping writes nothing.
        long rows = rows();
        screen.pause().stop();
        AppRun.settle();
        assertEquals(rows, rows());
    }

    @Test
    public void deletesWordsAndClosesWithResult6AfterTheLast() {
        // Deletes the first row five times; each delete must update both the stored words and the
        // total shown.
        for (int left = 4; left >= 0; left--) {
            list().getChildAt(0).findViewById(R.id.ib_delete).performClick();
            AppRun.settle();
            assertEquals(left, db.getWords(null, "five").size());
            assertEquals("" + left, text(R.id.tv_wordtotal));
            // After the first delete ALPHA's row is gone and the screen stays open.
            if (left == 4) {
                assertEquals(WORDS.replace("ALPHA, 1, ", ""), AppRun.texts(list()).toString());
                assertFalse(words.isFinishing());
            }
        }
        // Deleting the last word closes the screen with result code 6.
        assertEquals(6, shadowOf(words).getResultCode());
        assertTrue(words.isFinishing());
    }

    @Test
    public void returnClosesWithResult5AndAWaitingDeleteEnds() {
        // A slow disk: the delete asked for just before leaving still waits when onDestroy runs.
        SQLiteDatabase base = db.getWritableDatabase();
        // The open transaction keeps the delete waiting past return and destroy.
        base.beginTransaction();
        list().getChildAt(0).findViewById(R.id.ib_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        words.findViewById(R.id.iv_return_word).performClick();
        // Return closes with result 5 at once, while the delete still waits.
        assertEquals(5, shadowOf(words).getResultCode());
        assertTrue(words.isFinishing());
        screen.pause().stop().destroy();
        base.endTransaction();
        AppRun.settle();
        // No thread died when the delete ran after onDestroy, and ALPHA's removal still reached
        // the database, leaving 4 words.
        assertEquals("[]", died.toString());
        assertEquals(4, db.getWords(null, "five").size());
    }

    private String add(String word) {
        // The toast record is reset first, so any toast counted below comes from this word.
        ShadowToast.reset();
        ((EditText) words.findViewById(R.id.et_word)).setText(word);
        words.findViewById(R.id.bt_confirm).performClick();
        AppRun.settle();
        return ShadowToast.shownToastCount() == 0 ? "" : ShadowToast.getTextOfLatestToast();
    }

    private long rows() {
        // Counts every row of the word_list table, across all lists.
        return android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "word_list");
    }

    private ListView list() {
        return words.findViewById(R.id.lv_word_list);
    }

    private String text(int id) {
        return ((android.widget.TextView) words.findViewById(id)).getText().toString();
    }
}
