/*
 * Binds PlayActivity's view fields. The constructor looks up each required view by id inside a
 * source view and assigns it to the matching activity field, and unbind sets all of those fields
 * back to null. The one-argument constructor searches the window's decor view, so it can only find
 * the views after the activity's layout has been set. The description string in each lookup names
 * the field in the error raised when a view is missing or has the wrong type.
 */
package com.meldavio.word_search.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AlertDialogLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.meldavio.word_search.R;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    this.target = target;

    target.gvGame = Utils.findRequiredViewAsType(source, R.id.gv_game, "field 'gvGame'", GridView.class);
    target.tvBestRecord = Utils.findRequiredViewAsType(source, R.id.tv_best_record, "field 'tvBestRecord'", TextView.class);
    target.tvTimeRecord = Utils.findRequiredViewAsType(source, R.id.tv_time_record, "field 'tvTimeRecord'", TextView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.l, "field 'll_record'", LinearLayout.class);
    target.activityPlay = Utils.findRequiredViewAsType(source, R.id.activity_play, "field 'activityPlay'", RelativeLayout.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.restart = Utils.findRequiredViewAsType(source, R.id.restart, "field 'restart'", ImageButton.class);
    target.btGoOn = Utils.findRequiredViewAsType(source, R.id.bt_go_on, "field 'btGoOn'", Button.class);
    target.btExist = Utils.findRequiredViewAsType(source, R.id.bt_exist, "field 'btExist'", Button.class);
    target.dlWin = Utils.findRequiredViewAsType(source, R.id.dl_win, "field 'dlWin'", AlertDialogLayout.class);
    target.win = Utils.findRequiredViewAsType(source, R.id.win, "field 'win'", TextView.class);
    target.ibExist = Utils.findRequiredViewAsType(source, R.id.ib_exist, "field 'ibExist'", ImageButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.dlStart = Utils.findRequiredViewAsType(source, R.id.dl_start, "field 'dlStart'", AlertDialogLayout.class);
    target.btStart = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'btStart'", Button.class);
    target.gvWords = Utils.findRequiredViewAsType(source, R.id.gv_words, "field 'gvWords'", GridView.class);
    target.cbColor = Utils.findRequiredViewAsType(source, R.id.cb_color, "field 'cbColor'", CheckBox.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // Unbinding can happen only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity holds no view references after unbind.
    target.gvGame = null;
    target.tvBestRecord = null;
    target.tvTimeRecord = null;
    target.ll_record = null;
    target.activityPlay = null;
    target.ivReturn = null;
    target.restart = null;
    target.btGoOn = null;
    target.btExist = null;
    target.dlWin = null;
    target.win = null;
    target.ibExist = null;
    target.tvTime = null;
    target.dlStart = null;
    target.btStart = null;
    target.gvWords = null;
    target.cbColor = null;
    target.adView = null;
  }
}
