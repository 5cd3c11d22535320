/*
 * Assigns the three count TextViews of LeardboardFragment from the inflated view and clears them
 * again on unbind. Any missing id or wrong view type throws during binding, and a second unbind
 * throws IllegalStateException.
 */
package com.meldavio.word_search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavio.word_search.R;

public class LeardboardFragment_ViewBinding implements Unbinder {
    private LeardboardFragment target;

    @UiThread
    public LeardboardFragment_ViewBinding(LeardboardFragment target, View source) {
        this.target = target;

        target.tvWordToday = Utils.findRequiredViewAsType(source, R.id.tv_word_today, "field 'tvWordToday'", TextView.class);
        target.tvWordTotal = Utils.findRequiredViewAsType(source, R.id.tv_word_total, "field 'tvWordTotal'", TextView.class);
        target.tvWordYsterday = Utils.findRequiredViewAsType(source, R.id.tv_word_ysterday, "field 'tvWordYsterday'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeardboardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWordToday = null;
        target.tvWordTotal = null;
        target.tvWordYsterday = null;
    }
}
