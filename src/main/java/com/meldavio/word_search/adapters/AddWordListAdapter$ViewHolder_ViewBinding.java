/*
 * Finds the four views of an AddWordListAdapter.ViewHolder by id inside the row view, assigns them
 * to its fields, and clears them again in unbind. findRequiredViewAsType throws if a view is
 * missing or has a different type, and the message names the field.
 */
package com.meldavio.word_search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavio.word_search.R;

public class AddWordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddWordListAdapter.ViewHolder target;

  @UiThread
  public AddWordListAdapter$ViewHolder_ViewBinding(AddWordListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlWordList = Utils.findRequiredViewAsType(source, R.id.rl_word_list, "field 'rlWordList'", RelativeLayout.class);
    target.tvLsitName = Utils.findRequiredViewAsType(source, R.id.tv_lsit_name, "field 'tvLsitName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.btAddWord = Utils.findRequiredViewAsType(source, R.id.bt_add_word, "field 'btAddWord'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWordListAdapter.ViewHolder target = this.target;
    // Unbinding works once only: target is nulled on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWordList = null;
    target.tvLsitName = null;
    target.tvTotal = null;
    target.btAddWord = null;
  }
}
