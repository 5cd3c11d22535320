package com.meldavio.meldavio_general.ADSystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.meldavio.meldavio_general.R;
import com.meldavio.word_search.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {

    @Before
    public void setUp() {
        // Robolectric keeps static fields between tests, so the singletons must be reset before
        // each launch.
        AppRun.forgetSingletons();
    }

    @Test
    public void doubleBackShowsTheAppsInTurnAndNoKeepsYesClosesTheApp() throws Exception {
        Activity main = AppRun.launch().get();
        // A single press only shows the toast; after the same 2100 ms wait, no dialog has
        // appeared.
        main.onBackPressed();
        assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(ShadowDialog.getLatestDialog());

        // No store is installed yet, so the image tap only toasts, and No closes the dialog
        // without finishing the activity.
        Dialog first = backTwice(main);
        assertNotNull(((ImageView) first.findViewById(R.id.image)).getDrawable());
        first.findViewById(R.id.image).performClick();
        assertEquals("No app store is installed", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.no).performClick();
        assertFalse(first.isShowing());
        assertFalse(main.isFinishing());

        AppRun.installStore(main);
        Dialog second = backTwice(main);
        second.findViewById(R.id.image).performClick();
        // The first app shown links to com.meldavio.flagknowledge.
        assertEquals("market://details?id=com.meldavio.flagknowledge", shadowOf(main).getNextStartedActivity().getDataString());
        second.findViewById(R.id.yes).performClick();
        // Runs what the Yes tap posted before the activity's finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreListsTheOtherAppsWhoseButtonsNeedNoStore() throws Exception {
        Activity main = AppRun.launch().get();
        Dialog dialog = backTwice(main);
        // More hides the dialog and starts MoreActivity; that intent is then replayed into a built
        // activity.
        dialog.findViewById(R.id.more).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        // Gives the list time to load and lay out before its texts are read.
        AppRun.settle();
        // texts gathers visible TextView texts in layout order, so each row contributes its texts
        // and then its Get button.
        assertEquals("[Flag Knowledge, FREELearn the flags of the world., Get, Multi Conversion, FREEConvert units of every kind., Get]",
                AppRun.texts(more.getWindow().getDecorView()).toString());
        RecyclerView rows = more.findViewById(R.id.recyclerView);
        // Row 1 is the second app; with no store installed, its button only toasts and starts
        // nothing.
        rows.getChildAt(1).findViewById(R.id.playing).performClick();
        assertEquals("No app store is installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    private static Dialog backTwice(Activity main) {
        main.onBackPressed();
        main.onBackPressed();
        // 2100 ms of looper time, the same wait that showed no dialog after one press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyDialog && dialog.isShowing());
        return dialog;
    }
}
