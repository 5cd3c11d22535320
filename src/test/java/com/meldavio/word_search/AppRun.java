package com.meldavio.word_search;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldavio.meldavio_general.ADSystem.SPUtils;
import com.meldavio.word_search.model.DbHelper;
import com.meldavio.word_search.threads.DbThread;
import com.meldavio.word_search.threads.InitDataThread;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as its launcher does, for the tests and the README's start run.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Robolectric gives each test a fresh app but keeps static fields: the singletons would still
     * hold the last test's database and settings.
     */
    public static void forgetSingletons() {
        ReflectionHelpers.setStaticField(DbHelper.class, "dbHelper", null);
        ReflectionHelpers.setStaticField(SPUtils.class, "spUtils", null);
    }

    /**
     * Starts the activity that the manifest's launcher intent names, and lets it settle.
     */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        Class<? extends Activity> main = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, intent).setup();
        settle();
        return controller;
    }

    /**
     * Gives the app's background threads time to answer, and runs what they posted and the
     * frames that follow (400 ms of the main looper's clock). On a slow machine it then waits,
     * without moving the clock, until no database or board thread runs and nothing is posted.
     */
    public static void settle() {
        for (int i = 0; i < 400 && (i < 20 || working()); i++) {
            if (i < 20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean working() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && (thread instanceof DbThread || thread instanceof InitDataThread)) {
                return true;
            }
        }
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    /**
     * Settles, then draws the window frame by frame as a screen would: Robolectric draws nothing
     * by itself, and the pager scrolls to a tapped tab only while drawn.
     */
    public static void frames(Activity activity) {
        settle();
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Taps one of MainActivity's tab buttons and lets its page show.
     */
    public static void showTab(Activity main, int tabId) {
        main.findViewById(tabId).performClick();
        frames(main);
    }

    /**
     * Registers an app store that opens market:// links (none is installed otherwise).
     */
    public static void installStore(Activity activity) {
        ComponentName store = new ComponentName("com.android.vending", "Store");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        try {
            pm.addIntentFilterForActivity(store, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The texts of the TextViews (buttons included) shown on screen under root, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void writePng(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
