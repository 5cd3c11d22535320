/*
 * Builds the installation guide activity through its full setup and checks that its window shows
 * only one text, the app title, as gathered by AppRun.texts over the decor view.
 */
package com.meldavio.word_search.activitis;

import android.app.Activity;

import com.meldavio.word_search.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InstallationGuideActivityTest {

    @Test
    public void opensWithItsGuideLayout() {
        Activity guide = Robolectric.buildActivity(InstallationGuideActivity.class).setup().get();

        assertEquals("[Word Search]", AppRun.texts(guide.getWindow().getDecorView()).toString());
    }
}
