package com.meldavio.word_search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.meldavio.word_search.AppRun;
import com.meldavio.word_search.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommandFragmentTest {
    private Activity activity;
    private RecyclerView apps;

    @Before
    public void setUp() throws Exception {
        AppRun.forgetSingletons();
        activity = AppRun.launch().get();
        AppRun.showTab(activity, R.id.rb_recmmand);
        apps = activity.findViewById(R.id.recyclerview);
    }

    private void tapMark() {
        View mark = activity.findViewById(R.id.bt_mark);
        // Event times follow uptimeMillis, with the move 20 ms and the up 50 ms after the down.
        long now = SystemClock.uptimeMillis();
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A one-pixel move that the test still expects to count as a tap.
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 6, 5, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void listsTheAppsAndWithoutAStoreAsksToInstallOne() {
        assertEquals("[Flag Knowledge, Material Design, Multi Conversion, Rate this app]",
                AppRun.texts(activity.findViewById(R.id.vp)).toString());
        int[] icons = {R.drawable.ic_flagknowledge, R.drawable.ic_materialdesign, R.drawable.ic_multiconversion};
        // Only the first three rows are checked; they are the apps, each with its own icon.
        for (int i = 0; i < icons.length; i++) {
            View icon = apps.getChildAt(i).findViewById(R.id.iv_icon);
            assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
        }

        apps.getChildAt(0).performClick();
        assertEquals("Please install Google Play first", ShadowToast.getTextOfLatestToast());
        // Clearing the toast proves the next one comes from the mark and not from the app tap.
        ShadowToast.reset();
        tapMark();
        assertEquals("Please install Google Play first", ShadowToast.getTextOfLatestToast());
        // Null means neither tap started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withAStoreAppsAndMarkOpenTheirStorePages() {
        AppRun.installStore(activity);

        // Row 1 is Material Design, whose package appears in the expected store link.
        apps.getChildAt(1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("market://details?id=com.meldavio.materialdesign", page.getDataString());
        tapMark();
        assertEquals("market://details?id=com.meldavio.word_search", shadowOf(activity).getNextStartedActivity().getDataString());
        // Null confirms that exactly two activities were started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
