/*
 * Wraps a plain string in a SpannableString so callers can style ranges.
 */
package com.meldavio.meldavio_general.ADSystem;

import android.text.SpannableString;

public class TextUtils {
    public static SpannableString getSpannableString(String msg) {
        return new SpannableString(msg);
    }
}
