/*
 * Drives the main screen from its launcher entry and checks its four-tab navigation and its exit
 * dialog. Before each test AppRun.forgetSingletons runs, and then the app is started through
 * AppRun.launch. The tab test clicks radio buttons and swipes the pager, and checks that the
 * checked tab and the visible page move together. The dialog test reads the activity's private
 * dialog and view fields, follows the more button into MoreAppActivity, and hands that activity's
 * result back to the main screen.
 */
package com.meldavio.word_search.activitis;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.meldavio.word_search.AppRun;
import com.meldavio.word_search.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before any launch in every test, so objects left by an earlier test in the same run
        // are not reused.
        AppRun.forgetSingletons();
    }

    @Test
    public void launcherOpensMainActivityWithItsFourTabs() throws Exception {
        Activity activity = AppRun.launch().get();

        assertTrue(activity instanceof MainActivity);
        List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
        // The tab labels are the last four texts of the window, in tab order; the earlier texts
        // belong to the page on screen, so only the tail is compared.
        assertEquals("[Game, Leaderboard, Lexicon, Recommend]", texts.subList(texts.size() - 4, texts.size()).toString());
    }

    @Test
    public void tabsAndSwipesShowEachPageWithTabAndPagerInStep() throws Exception {
        Activity activity = AppRun.launch().get();
        ViewPager vp = activity.findViewById(R.id.vp);
        RadioGroup vg = activity.findViewById(R.id.vg);
        int[] tabs = {R.id.rb_leadboard, R.id.rb_lexicon, R.id.rb_recmmand, R.id.rb_game_choose};
        String[] firstText = {"Words found today", "Create new", "Flag Knowledge", "Small"};
        for (int i = 0; i < 4; i++) {
            AppRun.showTab(activity, tabs[i]);
            // Tab i opens page (i + 1) % 4: leaderboard is page 1, lexicon 2 and recommend 3, and
            // the game tab wraps to page 0.
            assertEquals((i + 1) % 4, vp.getCurrentItem());
            // The first text inside the pager tells which page is on screen.
            assertEquals(firstText[i], AppRun.texts(vp).get(0));
        }

        // The loop ends on page 0; a swipe from 80% to 20% of the width moves forward to page 1
        // and must also check the leaderboard button.
        swipe(activity, vp, 0.8f, 0.2f);
        assertEquals(R.id.rb_leadboard, vg.getCheckedRadioButtonId());
        assertEquals("Words found today", AppRun.texts(vp).get(0));
        // The opposite swipe goes back to page 0, and the radio group follows to the game tab.
        swipe(activity, vp, 0.2f, 0.8f);
        assertEquals(R.id.rb_game_choose, vg.getCheckedRadioButtonId());
        assertEquals("Small", AppRun.texts(vp).get(0));
    }

    @Test
    public void exitDialogMoreOpensMoreAppsWhoseResultClosesMain() throws Exception {
        ActivityController<? extends Activity> main = AppRun.launch();
        Activity activity = main.get();
        // dialog and view are private fields of MainActivity read by reflection, so renaming
        // either breaks this test.
        Dialog dialog = ReflectionHelpers.getField(activity, "dialog");
        View view = ReflectionHelpers.getField(activity, "view");
        // The exit dialog is as wide as the screen.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getAttributes().width);
        dialog.show();
        // The no button only dismisses the dialog, and the activity keeps running.
        view.findViewById(R.id.bt_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        view.findViewById(R.id.bt_more).performClick();
        // More apps is started for a result, so its request is kept here to hand the result back
        // later.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Main is moved to stopped, as starting another activity would do, before MoreAppActivity
        // is built from the captured intent.
        main.pause().saveInstanceState(new Bundle()).stop();
        Activity more = Robolectric.buildActivity(MoreAppActivity.class, started.intent).setup().get();
        AppRun.settle();
        assertEquals("[Flag Knowledge, Material Design, Multi Conversion, Rate this app]",
                AppRun.texts(more.getWindow().getDecorView()).toString());
        RecyclerView rows = more.findViewById(R.id.recyclerview);
        // Row 2 is Multi Conversion; with nothing able to open a market link, a toast is shown
        // instead.
        rows.getChildAt(2).performClick();
        assertEquals("Please install Google Play first", ShadowToast.getTextOfLatestToast());
        AppRun.installStore(more);
        rows.getChildAt(2).performClick();
        assertEquals("market://details?id=com.meldavio.multiconversion", shadowOf(more).getNextStartedActivity().getDataString());

        more.onBackPressed();
        assertTrue(more.isFinishing());
        // MoreApp's result code is passed to main by hand; main finishes on receiving it.
        shadowOf(activity).receiveResult(started.intent, shadowOf(more).getResultCode(), null);
        assertTrue(activity.isFinishing());
    }

    /**
     * Swipes across the vertical middle of view: down at from × width, ten moves 10 ms apart, then
     * up at 110 ms. With from 0.8, to 0.2 and a width of 1000 px, each move steps 60 px, from 740
     * to 200.
     */
    private static void swipe(Activity activity, View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        int w = view.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (from + (to - from) * i / 10), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * to, y, 0));
        // Gives the activity frames after the gesture, before the caller reads the page or the
        // tab.
        AppRun.frames(activity);
    }
}
