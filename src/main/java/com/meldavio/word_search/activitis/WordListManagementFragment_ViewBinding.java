/*
 * Looks up each view that the activity marks with @BindView under a root view, casts it and stores
 * it in the activity's package-private field, and can clear those fields again. The one-argument
 * constructor uses the window's decor view as that root, so the content view must be set first, as
 * onCreate does before ButterKnife.bind. Utils.findRequiredViewAsType fails when an id is missing
 * or has the wrong type, naming the field in its message.
 */
package com.meldavio.word_search.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AlertDialogLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavio.word_search.R;

public class WordListManagementFragment_ViewBinding implements Unbinder {
  private WordListManagementFragment target;

  @UiThread
  public WordListManagementFragment_ViewBinding(WordListManagementFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordListManagementFragment_ViewBinding(WordListManagementFragment target, View source) {
    this.target = target;

    target.tvLsitname = Utils.findRequiredViewAsType(source, R.id.tv_lsitname, "field 'tvLsitname'", TextView.class);
    target.tvWordtotal = Utils.findRequiredViewAsType(source, R.id.tv_wordtotal, "field 'tvWordtotal'", TextView.class);
    target.lvWordList = Utils.findRequiredViewAsType(source, R.id.lv_word_list, "field 'lvWordList'", ListView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.dlInsertWord = Utils.findRequiredViewAsType(source, R.id.dl_insert_word, "field 'dlInsertWord'", AlertDialogLayout.class);
    target.activityWordListManagementFragment = Utils.findRequiredViewAsType(source, R.id.activity_word_list_management_fragment, "field 'activityWordListManagementFragment'", RelativeLayout.class);
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", EditText.class);
    target.ivReturnWord = Utils.findRequiredViewAsType(source, R.id.iv_return_word, "field 'ivReturnWord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListManagementFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views once the binding is released.
    target.tvLsitname = null;
    target.tvWordtotal = null;
    target.lvWordList = null;
    target.btConfirm = null;
    target.dlInsertWord = null;
    target.activityWordListManagementFragment = null;
    target.etWord = null;
    target.ivReturnWord = null;
  }
}
