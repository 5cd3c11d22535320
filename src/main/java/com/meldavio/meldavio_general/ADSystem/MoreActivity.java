/*
 * Shows a vertical list of recommended apps that the caller passes in, one row per AppBean.
 * onCreate reads the list from the "values" intent extra and hands it to an inner adapter. For
 * each row the adapter loads the icon from the assets folder and sets the name and a styled
 * description. It also wires a button that opens the app's store page by package name.
 */
package com.meldavio.meldavio_general.ADSystem;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.meldavio.meldavio_general.ADSystem.recycler.BaseAdapterHelper;
import com.meldavio.meldavio_general.ADSystem.recycler.BaseQuickAdapter;
import com.meldavio.meldavio_general.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends Activity {
    private RecyclerView recyclerView;
    private ArrayList<AppBean> appBeens;
    private Activity mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        recyclerView = findViewById(R.id.recyclerView);
        // mContext must be set before initAdapter, because the row click listeners and the
        // description span use it.
        mContext = this;
        // The cast relies on the sender putting an ArrayList under "values"; MyDialog's more
        // button does this with the result of XMLUtils.getAppBeans.
        appBeens = (ArrayList<AppBean>) getIntent().getSerializableExtra("values");
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        MyAdapter myAdapter = new MyAdapter(this, R.layout.item_more, appBeens);
        recyclerView.setAdapter(myAdapter);
    }

    class MyAdapter extends BaseQuickAdapter<AppBean, BaseAdapterHelper> {

        protected MyAdapter(Context context, int layoutResId, List<AppBean> data) {
            super(context, layoutResId, data);
        }
        @Override
        protected void convert(BaseAdapterHelper helper, final AppBean app, int position) {
            // Every binding sits inside this try, so if the icon asset named by iconURL cannot be
            // opened, the row gets no new text or click listener and shows whatever it already
            // held.
            try (InputStream iconStream = MoreActivity.this.getAssets().open(app.getIconURL())) {
                helper.setImageBitmap(R.id.icon, BitmapFactory.decodeStream(iconStream));
                helper.setText(R.id.appname, app.getName());
                String icon = MoreActivity.this.getResources().getString(R.string.free_string);
                SpannableString values = TextUtils.getSpannableString(icon + app.getExplain());
                // The style covers only the prefix: if the free_string text had 4 characters, the
                // span would run over indices 0 to 4 and the description after it keeps the
                // default look.
                values.setSpan(new TextAppearanceSpan(mContext, R.style.text_free), 0, icon.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.appdesc, values, TextView.BufferType.SPANNABLE);
                helper.setOnClickListener(R.id.playing, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.launchGoogle(mContext, app.getAppPkg());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
