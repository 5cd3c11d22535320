package com.meldavio.meldavio_general.ADSystem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.meldavio.meldavio_general.R;

public class JumpUtils {

    /**
     * Opens the app's store page; with no store installed it says so instead.
     */
    public static void launchGoogle(Context context, String appPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // resolveActivity returns null when no installed activity accepts the intent; checking
        // first avoids the ActivityNotFoundException startActivity would throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.error_store, Toast.LENGTH_SHORT).show();
        }
    }
}
