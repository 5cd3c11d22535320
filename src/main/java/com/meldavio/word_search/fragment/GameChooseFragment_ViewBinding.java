/*
 * Fills the view fields of GameChooseFragment and later clears them. The constructor looks up each
 * id in the inflated source view and assigns the result straight to the fragment's package-private
 * fields, so the field names must stay in step with the fragment. unbind gives up the target and
 * sets every field it filled back to null.
 */
package com.meldavio.word_search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AlertDialogLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldavio.word_search.R;

public class GameChooseFragment_ViewBinding implements Unbinder {
    private GameChooseFragment target;

    @UiThread
    public GameChooseFragment_ViewBinding(GameChooseFragment target, View source) {
        this.target = target;

        target.idRecyclerview = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'idRecyclerview'", RecyclerView.class);
        target.rbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'rbSmall'", RadioButton.class);
        target.rbMedium = Utils.findRequiredViewAsType(source, R.id.rb_medium, "field 'rbMedium'", RadioButton.class);
        target.rbLarge = Utils.findRequiredViewAsType(source, R.id.rb_large, "field 'rbLarge'", RadioButton.class);
        target.rbSystem = Utils.findRequiredViewAsType(source, R.id.rb_system, "field 'rbSystem'", RadioButton.class);
        target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
        target.rgLexicon = Utils.findRequiredViewAsType(source, R.id.rg_lexicon, "field 'rgLexicon'", RadioGroup.class);
        target.startPlay = Utils.findRequiredViewAsType(source, R.id.start_play, "field 'startPlay'", Button.class);
        target.tvWordListChoose = Utils.findRequiredViewAsType(source, R.id.tv_word_list_choose, "field 'tvWordListChoose'", TextView.class);
        target.btOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'btOk'", Button.class);
        target.dlLexicon = Utils.findRequiredViewAsType(source, R.id.dl_lexicon, "field 'dlLexicon'", AlertDialogLayout.class);
        target.rgSize = Utils.findRequiredViewAsType(source, R.id.rg_size, "field 'rgSize'", RadioGroup.class);
        target.llLexicon = Utils.findRequiredViewAsType(source, R.id.ll_lexicon, "field 'llLexicon'", LinearLayout.class);
        // The image start button lives under the id b, not under an id named after the field.
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.b, "field 'ivStart'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameChooseFragment target = this.target;
        // A second unbind throws instead of doing nothing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared, so this binding no longer
        // holds the fragment.
        this.target = null;

        target.idRecyclerview = null;
        target.rbSmall = null;
        target.rbMedium = null;
        target.rbLarge = null;
        target.rbSystem = null;
        target.rbPersonal = null;
        target.rgLexicon = null;
        target.startPlay = null;
        target.tvWordListChoose = null;
        target.btOk = null;
        target.dlLexicon = null;
        target.rgSize = null;
        target.llLexicon = null;
        target.ivStart = null;
    }
}
