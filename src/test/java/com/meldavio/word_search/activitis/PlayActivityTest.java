/*
 * Exercises the word-search play screen: boards of each size, drags over the letter grid, the
 * countdown, the win and time-up dialogs, restart, the colour theme and leaving. Boards are opened
 * as the game page opens them, by launching the main screen and capturing the intent its start
 * button sends; play also presses the board's own start button. Many checks read PlayActivity's
 * private fields by reflection (word_list, positionArrayList, board, row, layoutHeight, copy), so
 * renaming those fields breaks these tests. Touches go to cell centres worked out from row and
 * layoutHeight. The clock is moved by posting TIME_CHANGE messages to the activity's handler.
 */
package com.meldavio.word_search.activitis;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.meldavio.word_search.AppRun;
import com.meldavio.word_search.R;
import com.meldavio.word_search.model.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * The controller of the screen opened last; it is replaced on each start call, and tests that
     * drive pause, stop or destroy use it.
     */
    private ActivityController<PlayActivity> screen;

    @Before
    public void setUp() {
        AppRun.forgetSingletons();
    }

    @Test
    public void gamePageStartsEachSizeAndNoExtrasPlaysCandy() throws Exception {
        // Each entry holds a radio button id, the side of the board and the seconds the clock
        // starts near: small is 8 × 8 near 40 s, medium 10 × 10 near 60 s, large 12 × 12 near 70
        // s.
        int[][] sizes = {{R.id.rb_small, 8, 40}, {R.id.rb_medium, 10, 60}, {R.id.rb_large, 12, 70}};
        for (int[] size : sizes) {
            PlayActivity a = start(size[0]);
            int row = size[1];
            GridView grid = a.findViewById(R.id.gv_game);
            // Each cell is a grid child, so an 8-row board has 64 of them.
            assertEquals(row * row, grid.getChildCount());
            for (int p = 0; p < row * row; p++) {
                assertTrue(letter(a, p).matches("[A-Z]"));
            }
            List<String> words = getField(a, "word_list");
            // The word count grows with the board as row / 2 + 2: 8 rows give 6 words, 10 give 7
            // and 12 give 8.
            assertEquals(row / 2 + 2, words.size());
            assertEquals(words, listed(a));
            for (int w = 0; w < words.size(); w++) {
                StringBuilder onBoard = new StringBuilder();
                // Reading each word's stored positions in order must spell the word, so
                // positionArrayList keeps cells in spelling order.
                for (int p : cells(a, w)) onBoard.append(letter(a, p));
                assertEquals(words.get(w), onBoard.toString());
            }
            assertTrue(a.findViewById(R.id.bt_start).isEnabled());
            a.findViewById(R.id.bt_start).performClick();
            tick(a, 1);
            // After one tick the clock is below its start value but within 8 s of it.
            assertTrue(clock(a) < size[2] && clock(a) > size[2] - 8);
        }
        // Without size extras the screen opens an 8 × 8 board whose words all come from the candy
        // list.
        PlayActivity a = Robolectric.buildActivity(PlayActivity.class).setup().get();
        AppRun.settle();
        assertEquals(64, ((GridView) a.findViewById(R.id.gv_game)).getChildCount());
        List<String> candy = db().getWords(db().getReadableDatabase(), "candy");
        assertTrue(candy.containsAll((List<String>) getField(a, "word_list")));
    }

    @Test
    public void dragAcrossWordMarksItFoundAndStoresIt() throws Exception {
        PlayActivity a = play(R.id.rb_small);
        // The count of words stored for today, read before the drag, so the +1 below shows exactly
        // one word stored.
        int today = db().getNumInDuration(db().getReadableDatabase(), DbHelper.TODAY);
        drag(a, true, cells(a, 0));
        assertEquals(new TreeSet<>(cells(a, 0)), lit(a));
        // A found word's entry turns the cube_checkd colour, while the others stay opaque black
        // (0xFF000000).
        assertEquals(a.getResources().getColor(R.color.cube_checkd), wordColour(a, 0));
        assertEquals(0xFF000000, wordColour(a, 1));
        assertEquals(today + 1, db().getNumInDuration(db().getReadableDatabase(), DbHelper.TODAY));
    }

    @Test
    public void dragThatFormsNoWordClears() throws Exception {
        PlayActivity a = play(R.id.rb_small);
        // Every cell of word 0 but its last, so the selection never completes a word.
        List<Integer> part = cells(a, 0).subList(0, cells(a, 0).size() - 1);
        drag(a, false, part);
        // The cells stay lit while the finger is down; lifting clears them because no word was
        // formed.
        assertEquals(new TreeSet<>(part), lit(a));
        up(a);
        assertEquals(new TreeSet<Integer>(), lit(a));
        assertEquals(0xFF000000, wordColour(a, 0));
    }

    /** confirmOrientation, with Block's row and column, picks the line connect fills in. */
    @Test
    public void dragFillsTheLineFromItsStart() throws Exception {
        PlayActivity a = play(R.id.rb_small);
        int[][] drags = {{0, 5, 0, 1, 2, 3, 4, 5}, {0, 40, 0, 8, 16, 24, 32, 40},
                {0, 45, 0, 9, 18, 27, 36, 45}, {0, 11, 0, 11}, {5, 0, 5, 0}};
        for (int[] d : drags) {
            // The expected set starts from the cells lit before this drag.
            Set<Integer> expected = lit(a);
            for (int i = 2; i < d.length; i++) expected.add(d[i]);
            drag(a, false, Arrays.asList(d[0], d[1]));
            assertEquals(expected, lit(a));
            up(a);
        }
    }

    /** check: a word is found when all its cells are in the selection, one word per gesture. */
    @Test
    public void checkFindsTheFirstWholeWordOfTheSelection() throws Exception {
        PlayActivity a = play(R.id.rb_small);
        // Word 0 then word 1 in one gesture.
        List<Integer> both = new ArrayList<>(cells(a, 0));
        both.addAll(cells(a, 1));
        drag(a, true, both);
        assertEquals(a.getResources().getColor(R.color.cube_checkd), wordColour(a, 0));
        assertEquals(0xFF000000, wordColour(a, 1));
        // copy goes from the small board's 6 entries to 5, so one gesture removes only one word.
        assertEquals(5, ((List) getField(a, "copy")).size());
    }

    @Test
    public void findingEveryWordShowsWinAndBestRecordKeptAcrossRuns() throws Exception {
        PlayActivity a = play(R.id.rb_medium);
        // Five ticks pass before the win, so the time recorded is at least 5 s.
        tick(a, 5);
        findAll(a);
        // The best medium-board time is kept in the userinfo preferences under record_easy_medium.
        int best = a.getSharedPreferences("userinfo", 0).getInt("record_easy_medium", 0);
        assertTrue(best >= 5);
        // The time shows as 00:ss, so a best of 5 s reads 00:05.
        String shown = String.format("00:%02d", best);
        assertEquals(Arrays.asList("You found every word!", "Time used : " + shown, "Best record " + shown,
                "Go on", "Exit"), AppRun.texts(a.findViewById(R.id.dl_win)));

        // A second, slower win (35 s) must leave the earlier best as it was, both on screen and in
        // preferences.
        PlayActivity b = play(R.id.rb_medium);
        tick(b, 35);
        findAll(b);
        // This label uses its own format, with two spaces before the colon.
        assertEquals("Best record  : " + shown, ((TextView) b.findViewById(R.id.tv_best_record)).getText().toString());
        assertEquals(best, b.getSharedPreferences("userinfo", 0).getInt("record_easy_medium", 0));
        b.findViewById(R.id.bt_exist).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void clockRunningOutOffersAdThenGiveUp() throws Exception {
        PlayActivity a = play(R.id.rb_small);
        View dialog = a.findViewById(R.id.dl_win);
        runOut(a);
        // When time first runs out, the dialog offers an ad for more time, with Go on and Give up.
        assertEquals(Arrays.asList("Time is up. Watch an ad for more time?", "Go on", "Give up"), AppRun.texts(dialog));
        // Go on closes the dialog and play goes on, since a drag still finds a word.
        a.findViewById(R.id.bt_go_on).performClick();
        assertFalse(dialog.isShown());
        drag(a, true, cells(a, 0));
        assertEquals(new TreeSet<>(cells(a, 0)), lit(a));
        runOut(a);
        // The second time out, Give up hides the dialog without finishing the activity, and the
        // button then reads Exit.
        a.findViewById(R.id.bt_exist).performClick();
        assertFalse(dialog.isShown());
        assertEquals("Exit", ((TextView) a.findViewById(R.id.bt_exist)).getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aWinStaysThroughTheBackgroundAndGoOnDealsANewBoard() throws Exception {
        PlayActivity a = play(R.id.rb_small);
        findAll(a);
        char[][] old = getField(a, "board");
        // A won board goes through pause, stop, restart and resume, and 60 more ticks must not
        // replace the win message.
        screen.pause().stop().restart().resume();
        tick(a, 60);
        assertEquals("You found every word!", ((TextView) a.findViewById(R.id.win)).getText().toString());
        a.findViewById(R.id.bt_go_on).performClick();
        AppRun.settle();
        assertFalse(a.findViewById(R.id.dl_win).isShown());
        // Go on after a win deals a new board array, which is checked by identity, not by content.
        assertNotSame(old, getField(a, "board"));
    }

    /** The list comes after the start dialog's 4 s; the grid meanwhile takes touches. */
    @Test
    public void aBoardSlowerThanTheStartDialogStillPlays() throws Exception {
        Activity main = AppRun.launch().get();
        main.findViewById(R.id.start_play).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // An exclusive transaction on the writable database keeps the board's database work
        // waiting.
        SQLiteDatabase base = db().getWritableDatabase();
        base.beginTransaction();
        PlayActivity a = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // Passes the start dialog's 4 s while the board still waits; a touch on cell 9 must not
        // fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        try {
            touch(a, MotionEvent.ACTION_MOVE, 9);
        } finally {
            // Ending the transaction in finally frees the database even if the touch throws.
            base.endTransaction();
        }
        AppRun.settle();
        // Once the board has loaded, a normal drag still finds a word.
        drag(a, true, cells(a, 0));
        assertEquals(new TreeSet<>(cells(a, 0)), lit(a));
    }

    /** A slow disk: the word found just before leaving is still being stored. */
    @Test
    public void aWordFoundJustBeforeLeavingIsStored() throws Exception {
        PlayActivity a = play(R.id.rb_small);
        List<Throwable> died = new ArrayList<>();
        // Records exceptions thrown on any thread, so a crash in the storing work after the screen
        // is gone shows up in died.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        int today = db().getNumInDuration(db().getReadableDatabase(), DbHelper.TODAY);
        SQLiteDatabase base = db().getWritableDatabase();
        base.beginTransaction();
        try {
            // Moves over word 0 and lifts without a down event, then leaves and destroys the
            // screen while the transaction still holds the write.
            for (int p : cells(a, 0)) touch(a, MotionEvent.ACTION_MOVE, p);
            touch(a, MotionEvent.ACTION_UP, 0);
            a.findViewById(R.id.iv_return).performClick();
            screen.pause().stop().destroy();
        } finally {
            base.endTransaction();
        }
        AppRun.settle();
        // Puts the default handler back so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("[]", died.toString());
        // The found word is stored once the database is freed, even though the screen is gone.
        assertEquals(today + 1, db().getNumInDuration(db().getReadableDatabase(), DbHelper.TODAY));
    }

    @Test
    public void restartDealsANewBoard() throws Exception {
        PlayActivity a = play(R.id.rb_small);
        drag(a, true, cells(a, 0));
        char[][] old = getField(a, "board");
        // Ten ticks pass before restart; one tick after it the clock is above 32 s, so restart
        // resets the countdown.
        tick(a, 10);
        a.findViewById(R.id.restart).performClick();
        AppRun.settle();
        assertNotSame(old, getField(a, "board"));
        // Restart also clears the lit cells, lists the new words and sets each entry back to
        // black.
        assertEquals(new TreeSet<Integer>(), lit(a));
        List<String> words = getField(a, "word_list");
        assertEquals(words, listed(a));
        assertEquals(0xFF000000, wordColour(a, 0));
        tick(a, 1);
        assertTrue(clock(a) > 32);
    }

    @Test
    public void colourCheckboxSwitchesThemeAndIsRemembered() throws Exception {
        PlayActivity a = start(R.id.rb_small);
        CheckBox box = a.findViewById(R.id.cb_color);
        // On a fresh install the colour box starts checked; clicking it switches to the pink theme
        // and stores bg = 1 in userinfo.
        assertTrue(box.isChecked());
        box.performClick();
        AppRun.settle();
        assertEquals(R.color.pink_bg, theme(a));
        assertEquals(1, a.getSharedPreferences("userinfo", 0).getInt("bg", 0));
        View cell = ((GridView) a.findViewById(R.id.gv_game)).getChildAt(0);
        // Cells switch to game_shape_p, compared by constant state because each getDrawable call
        // returns a new object.
        assertSame(a.getResources().getDrawable(R.drawable.game_shape_p).getConstantState(),
                cell.getBackground().getConstantState());

        // A new screen reads bg = 1 back: it opens pink with the box unchecked, and found words
        // take p_cube_checked.
        PlayActivity b = play(R.id.rb_small);
        assertEquals(R.color.pink_bg, theme(b));
        assertFalse(((CheckBox) b.findViewById(R.id.cb_color)).isChecked());
        drag(b, true, cells(b, 0));
        assertEquals(b.getResources().getColor(R.color.p_cube_checked), wordColour(b, 0));
        // Clicking again brings back bg and stores 0; reading with a default of 1 shows that 0 was
        // written.
        b.findViewById(R.id.cb_color).performClick();
        assertEquals(R.color.bg, theme(b));
        assertEquals(0, b.getSharedPreferences("userinfo", 0).getInt("bg", 1));
    }

    @Test
    public void returnButtonAndDoubleBackPressLeave() throws Exception {
        PlayActivity a = start(R.id.rb_small);
        a.findViewById(R.id.iv_return).performClick();
        assertTrue(a.isFinishing());

        PlayActivity b = start(R.id.rb_small);
        // One back press only shows a toast; 2.1 s later the activity is still open.
        b.onBackPressed();
        assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(b.isFinishing());
        // Two quick presses leave with the RESULE_EXIST result code.
        b.onBackPressed();
        b.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(b.isFinishing());
        assertEquals(MainActivity.RESULE_EXIST, shadowOf(b).getResultCode());
    }

    /** Opens the play page as the game page's start button does, with the size chosen. */
    private PlayActivity start(int size) throws Exception {
        Activity main = AppRun.launch().get();
        // The size button is chosen before start, so the captured intent carries that size.
        main.findViewById(size).performClick();
        main.findViewById(R.id.start_play).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Kept in screen for tests that drive the lifecycle afterwards.
        screen = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        AppRun.settle();
        return screen.get();
    }

    private PlayActivity play(int size) throws Exception {
        // Like start, then presses the board's start button so the clock runs and the grid takes
        // drags.
        PlayActivity a = start(size);
        a.findViewById(R.id.bt_start).performClick();
        return a;
    }

    private DbHelper db() {
        // Fetched on each call, so it follows the DbHelper in use after forgetSingletons.
        return DbHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Seconds left on the clock shown (mm:ss). */
    private int clock(PlayActivity a) {
        String[] mmss = ((TextView) a.findViewById(R.id.tv_time)).getText().toString().split(":");
        // Parses mm:ss: 00:37 gives 37 and 01:05 gives 65.
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    private List<Integer> cells(PlayActivity a, int word) {
        // The grid indexes of word number word in spelling order, each being row index × row +
        // column.
        return ((List<List<Integer>>) getField(a, "positionArrayList")).get(word);
    }

    private String letter(PlayActivity a, int p) {
        View cell = ((GridView) a.findViewById(R.id.gv_game)).getChildAt(p);
        return ((TextView) cell.findViewById(R.id.tv_letter)).getText().toString();
    }

    /** Cells shown with the found/selected background. */
    private Set<Integer> lit(PlayActivity a) {
        GridView grid = a.findViewById(R.id.gv_game);
        // Drawables are compared by constant state, so cells sharing game_checked's state count as
        // lit, whether found or only selected.
        Object checked = a.getResources().getDrawable(R.drawable.game_checked).getConstantState();
        Set<Integer> lit = new TreeSet<>();
        for (int p = 0; p < grid.getChildCount(); p++) {
            if (grid.getChildAt(p).getBackground().getConstantState() == checked) lit.add(p);
        }
        return lit;
    }

    /** The words the list beside the grid is given to show. */
    private List<Object> listed(PlayActivity a) {
        Adapter list = ((GridView) a.findViewById(R.id.gv_words)).getAdapter();
        List<Object> words = new ArrayList<>();
        // Each adapter item is a map whose word entry is the text the list shows.
        for (int i = 0; i < list.getCount(); i++) words.add(((Map) list.getItem(i)).get("word"));
        return words;
    }

    private int wordColour(PlayActivity a, int word) {
        // Text colour of the word's entry, which tells found words (checked colour) from the rest
        // (black).
        return ((TextView) ((GridView) a.findViewById(R.id.gv_words)).getChildAt(word)).getCurrentTextColor();
    }

    private int theme(PlayActivity a) {
        // Maps the root background colour back to R.color.bg or R.color.pink_bg, or to 0 if
        // neither matches.
        int colour = ((ColorDrawable) a.findViewById(R.id.activity_play).getBackground()).getColor();
        return colour == a.getResources().getColor(R.color.bg) ? R.color.bg
                : colour == a.getResources().getColor(R.color.pink_bg) ? R.color.pink_bg : 0;
    }

    private void tick(PlayActivity a, int seconds) {
        // Each message counts as one second; all are queued and then run together when the main
        // looper idles.
        for (int i = 0; i < seconds; i++) a.handler.sendEmptyMessage(PlayActivity.TIME_CHANGE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void runOut(PlayActivity a) {
        // Ticks one second at a time until the dialog shows, for at most 100 s, so the loop always
        // ends.
        for (int i = 0; i < 100 && !a.findViewById(R.id.dl_win).isShown(); i++) tick(a, 1);
    }

    private void findAll(PlayActivity a) {
        // Drags and lifts over every word in turn, then moves the main looper on 400 ms before the
        // caller reads the win dialog.
        for (int w = 0; w < ((List) getField(a, "word_list")).size(); w++) drag(a, true, cells(a, w));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** A finger put down on the first cell and moved over the centre of each cell given. */
    private void drag(PlayActivity a, boolean lift, List<Integer> cells) {
        // A down on the first cell, a move over each cell including the first, then an optional
        // lift; without the lift the selection stays for checking.
        touch(a, MotionEvent.ACTION_DOWN, cells.get(0));
        for (int p : cells) touch(a, MotionEvent.ACTION_MOVE, p);
        if (lift) touch(a, MotionEvent.ACTION_UP, 0);
        AppRun.settle();
    }

    private void up(PlayActivity a) {
        touch(a, MotionEvent.ACTION_UP, 0);
        AppRun.settle();
    }

    private void touch(PlayActivity a, int action, int cell) {
        int size = getField(a, "layoutHeight");
        int row = getField(a, "row");
        // Cell p lies at column p % row and row p / row; with layoutHeight 100 on an 8-row board,
        // cell 10 is touched at (250, 150).
        MotionEvent e = MotionEvent.obtain(0, 0, action, cell % row * size + size / 2, cell / row * size + size / 2, 0);
        a.findViewById(R.id.gv_game).dispatchTouchEvent(e);
        // The obtained event is recycled once dispatched.
        e.recycle();
    }
}
