/*
 * Looks up MainActivity's four tab radio buttons, their group, the pager and the banner ad by id
 * and stores them in the activity's fields. unbind nulls them all, and it can run only once per
 * binding.
 */
package com.meldavio.word_search.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.meldavio.word_search.R;

/**
 * Binds MainActivity's tab buttons, pager and banner from its layout, and clears them again in
 * unbind().
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a given root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rbGameChoose = Utils.findRequiredViewAsType(source, R.id.rb_game_choose, "field 'rbGameChoose'", RadioButton.class);
    target.rbLeadboard = Utils.findRequiredViewAsType(source, R.id.rb_leadboard, "field 'rbLeadboard'", RadioButton.class);
    target.rbLexicon = Utils.findRequiredViewAsType(source, R.id.rb_lexicon, "field 'rbLexicon'", RadioButton.class);
    target.rbRecmmand = Utils.findRequiredViewAsType(source, R.id.rb_recmmand, "field 'rbRecmmand'", RadioButton.class);
    target.vg = Utils.findRequiredViewAsType(source, R.id.vg, "field 'vg'", RadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    // Dropping the references lets the activity's views be collected and makes any later use of
    // them fail with a NullPointerException.
    target.rbGameChoose = null;
    target.rbLeadboard = null;
    target.rbLexicon = null;
    target.rbRecmmand = null;
    target.vg = null;
    target.vp = null;
    target.adView = null;
  }
}
