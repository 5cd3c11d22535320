/*
 * Tests the lexicon tab of the main activity. It covers the listing of the player's lists with
 * their sizes and creating a list through the name dialog. It also covers selecting a row by
 * touch, the checks made by the play button, and adding a word through WordListManagementFragment.
 * Setup stores two undated owner-1 lists before the tab is shown. createList, touch and background
 * drive the dialog, send a tap and read a row's drawable resource.
 */
package com.meldavio.word_search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.meldavio.word_search.AppRun;
import com.meldavio.word_search.R;
import com.meldavio.word_search.activitis.PlayActivity;
import com.meldavio.word_search.activitis.WordListManagementFragment;
import com.meldavio.word_search.model.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's lexicon page, holding the player's lists "seven" and "two" (owner 1).
 */
@RunWith(RobolectricTestRunner.class)
public class LexiconFragmentTest {
    private Activity main;
    private ListView rows;

    @Before
    public void openLexiconPage() throws Exception {
        AppRun.forgetSingletons();
        main = AppRun.launch().get();
        DbHelper db = DbHelper.getInstance(main);
        // A null database and the false flag are accepted by insertWord, and the flag leaves
        // win_time null, as DbHelperTest shows.
        db.insertWord(null, new ArrayList<>(Arrays.asList("ALPHA", "BRAVO", "DELTA", "EAGLE", "HOTEL", "OSCAR", "TANGO")), "seven", false, 1);
        db.insertWord(null, new ArrayList<>(Arrays.asList("LIMA", "PAPA")), "two", false, 1);
        AppRun.showTab(main, R.id.rb_lexicon);
        rows = main.findViewById(R.id.lv_words_add);
    }

    @Test
    public void showsThePlayersListsWithTheirSizes() {
        // Each row gives its name and then its word count.
        assertEquals("[seven, 7, two, 2]", AppRun.texts(rows).toString());
    }

    @Test
    public void createNewAddsANamedListWhileTheBannerIsHidden() {
        // The banner is the second child of the pager's parent; it must be hidden while the dialog
        // shows and visible again afterwards.
        View banner = ((ViewGroup) main.findViewById(R.id.vp).getParent()).getChildAt(1);
        View dialog = main.findViewById(R.id.dl_indert_list_name);
        main.findViewById(R.id.bt_create_new).performClick();
        assertTrue(dialog.isShown());
        assertEquals(View.GONE, banner.getVisibility());
        // Confirming an empty name must show the not_nll toast.
        main.findViewById(R.id.bt_confirm).performClick();
        assertEquals(main.getString(R.string.not_nll), ShadowToast.getTextOfLatestToast());
        createList("mine");
        assertFalse(dialog.isShown());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The new list is appended last, with size 0.
        assertEquals("[seven, 7, two, 2, mine, 0]", AppRun.texts(rows).toString());
    }

    @Test
    public void touchingARowSelectsItAndReleasesThePreviousOne() {
        touch(1);
        assertEquals(R.drawable.word_list_shape_selected, background(1));
        touch(0);
        assertEquals(R.drawable.word_list_shape_selected, background(0));
        assertEquals(R.drawable.word_list_shape, background(1));
    }

    @Test
    public void playNeedsAChosenListOfSevenWords() {
        main.findViewById(R.id.bt_play).performClick();
        assertEquals(main.getString(R.string.no_choose_list_name), ShadowToast.getTextOfLatestToast());
        touch(1);
        main.findViewById(R.id.bt_play).performClick();
        // "two" has only two words, so play is refused with list_less_than_five.
        assertEquals(main.getString(R.string.list_less_than_five), ShadowToast.getTextOfLatestToast());
        touch(0);
        main.findViewById(R.id.bt_play).performClick();
        // This start is a plain startActivity, unlike the chooser's start for a result.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("seven", play.getStringExtra("name"));
        assertEquals(1, play.getIntExtra("owner", 0));
        // After a game starts the selection is cleared, so play asks for a list again, and row 0
        // can then be selected anew.
        main.findViewById(R.id.bt_play).performClick();
        assertEquals(main.getString(R.string.no_choose_list_name), ShadowToast.getTextOfLatestToast());
        touch(0);
        assertEquals(R.drawable.word_list_shape_selected, background(0));
    }

    @Test
    public void aNewListEditedThroughItsAddButtonStaysWithItsNewSize() {
        createList("mine");
        // Row 2 is the new list "mine".
        rows.getChildAt(2).findViewById(R.id.bt_add_word).performClick();
        AppRun.settle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WordListManagementFragment.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("mine", started.intent.getStringExtra("name"));
        assertEquals(0, started.intent.getIntExtra("size", -1));
        // The words screen is built from the same intent the lexicon page started.
        ActivityController<WordListManagementFragment> screen = Robolectric.buildActivity(WordListManagementFragment.class, started.intent).setup();
        ((EditText) screen.get().findViewById(R.id.et_word)).setText("hello");
        screen.get().findViewById(R.id.bt_confirm).performClick();
        AppRun.settle();
        screen.get().findViewById(R.id.iv_return_word).performClick();
        // A slow disk: the lists are still loading again when the words screen is destroyed.
        SQLiteDatabase base = DbHelper.getInstance(main).getWritableDatabase();
        // endTransaction without setTransactionSuccessful rolls back, but the test writes nothing
        // inside it; finally makes sure it ends even if a call throws.
        base.beginTransaction();
        try {
            shadowOf(main).receiveResult(started.intent, shadowOf(screen.get()).getResultCode(), null);
            screen.pause().stop().destroy();
        } finally {
            base.endTransaction();
        }
        AppRun.frames(main);
        // "mine" now counts one word, the "hello" added on the words screen.
        assertEquals("[seven, 7, two, 2, mine, 1]", AppRun.texts(rows).toString());
    }

    private void createList(String name) {
        main.findViewById(R.id.bt_create_new).performClick();
        ((EditText) main.findViewById(R.id.et_list_name)).setText(name);
        main.findViewById(R.id.bt_confirm).performClick();
        // Lets the list on the page update before the caller reads it.
        AppRun.frames(main);
    }

    /**
     * A user's tap on the row: the row's own touch listener reads it.
     */
    private void touch(int row) {
        View view = rows.getChildAt(row);
        // Down and up fall on the same point 50 ms apart, so the row's listener sees a tap and not
        // a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRun.settle();
    }

    private int background(int row) {
        // getCreatedFromResId returns the drawable resource the background was loaded from.
        return shadowOf(rows.getChildAt(row).getBackground()).getCreatedFromResId();
    }
}
