package com.meldavio.word_search.activitis;

import android.app.Activity;

import com.meldavio.word_search.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppRun.forgetSingletons();
    }

    @Test
    public void launcherOpensMainActivityWithItsFourTabs() throws Exception {
        Activity activity = AppRun.launch().get();

        assertTrue(activity instanceof MainActivity);
        List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
        assertEquals("[Game, Leaderboard, Lexicon, Recommend]", texts.subList(texts.size() - 4, texts.size()).toString());
    }
}
