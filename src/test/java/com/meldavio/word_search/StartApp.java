package com.meldavio.word_search;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start run (not one of the tests): opens the app as its launcher does, prints the
 * texts its first screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Before
    public void setUp() {
        AppRun.forgetSingletons();
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppRun.launch().get();
        System.out.println("Shown by " + activity.getClass().getSimpleName() + ":");
        for (String text : AppRun.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        AppRun.writePng(activity, png);
        System.out.println("Window written to " + png.getPath());
    }
}
