/*
 * Finds the recommend fragment's banner ad, app list and mark button in the given root view and
 * stores them in the fragment's fields. unbind nulls them and refuses a second call.
 */
package com.meldavio.word_search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.meldavio.word_search.R;

/**
 * Binds the recommend page's banner, app list and mark button, and clears them again in unbind().
 */
public class RecommandFragment_ViewBinding implements Unbinder {
  private RecommandFragment target;

  /**
   * source must be the fragment's inflated root; there is no decor-view constructor here.
   */
  @UiThread
  public RecommandFragment_ViewBinding(RecommandFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btMark = Utils.findRequiredViewAsType(source, R.id.bt_mark, "field 'btMark'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommandFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.recyclerview = null;
    target.btMark = null;
  }
}
