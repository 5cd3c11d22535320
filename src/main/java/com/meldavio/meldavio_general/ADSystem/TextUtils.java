package com.meldavio.meldavio_general.ADSystem;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

public class TextUtils {
    /**
     * Copies the text into a SpannableString so callers can attach spans.
     */
    public static SpannableString getSpannableString(String msg) {
        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        SpannableString styledText = new SpannableString(style.toString());
        return styledText;
    }
}
