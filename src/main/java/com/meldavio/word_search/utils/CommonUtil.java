package com.meldavio.word_search.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

public class CommonUtil {

    public static int getWidthPixels(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    public static int getheightPixels(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    /**
     * Each call fills a fresh DisplayMetrics, so width and height come from separate reads.
     */
    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * True when some installed app can open a market:// store page.
     */
    public static boolean hasAnyMarketInstalled(Context context) {
        // queryIntentActivities lists every matching activity; an empty list means no store, the
        // same case JumpUtils catches with resolveActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=android.browser"));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
