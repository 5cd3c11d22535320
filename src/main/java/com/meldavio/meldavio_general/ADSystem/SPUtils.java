/*
 * Keeps one process-wide wrapper around the private "ad_system" preferences file. Ints are read
 * straight from the file, while writes are staged in one shared editor until saveData commits
 * them.
 */
package com.meldavio.meldavio_general.ADSystem;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad system's saved values. Values put are written by saveData().
 */
public class SPUtils {
    /**
     * Created on the first getInstance call; later calls ignore their Context and return this
     * object.
     */
    private static SPUtils spUtils;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SPUtils(Context context) {
        // The application context is used so the singleton holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences("ad_system", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (spUtils == null) {
            spUtils = new SPUtils(context);
        }
        return spUtils;
    }

    public int getValueInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * This only stages the value: getValueInt does not see it until saveData runs.
     */
    public void putValueInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void saveData() {
        // commit writes synchronously on the calling thread and stores every staged change
        // together.
        editor.commit();
    }
}
