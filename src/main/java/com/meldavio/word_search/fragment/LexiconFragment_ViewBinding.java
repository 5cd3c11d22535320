/*
 * Links LexiconFragment's bound fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.meldavio.word_search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AlertDialogLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavio.word_search.R;

public class LexiconFragment_ViewBinding implements Unbinder {
  private LexiconFragment target;

  /**
   * Each lookup throws if its id is missing from the layout or the view has a different type; the
   * message names the field.
   */
  @UiThread
  public LexiconFragment_ViewBinding(LexiconFragment target, View source) {
    this.target = target;

    target.btPlay = Utils.findRequiredViewAsType(source, R.id.bt_play, "field 'btPlay'", Button.class);
    target.etListName = Utils.findRequiredViewAsType(source, R.id.et_list_name, "field 'etListName'", EditText.class);
    target.dlIndertListName = Utils.findRequiredViewAsType(source, R.id.dl_indert_list_name, "field 'dlIndertListName'", AlertDialogLayout.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.btCreateNew = Utils.findRequiredViewAsType(source, R.id.bt_create_new, "field 'btCreateNew'", Button.class);
    target.lvWordsAdd = Utils.findRequiredViewAsType(source, R.id.lv_words_add, "field 'lvWordsAdd'", ListView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  /**
   * May be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    LexiconFragment target = this.target;
    // A second unbind throws here, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views of its old layout.
    target.btPlay = null;
    target.etListName = null;
    target.dlIndertListName = null;
    target.btConfirm = null;
    target.btCreateNew = null;
    target.lvWordsAdd = null;
    target.ibClose = null;
  }
}
