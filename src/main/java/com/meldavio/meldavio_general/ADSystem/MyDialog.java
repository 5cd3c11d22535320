/*
 * A full-screen, title-less dialog that shows one app picked from the assets AppSet.xml list and
 * offers yes, no and more actions. Each construction asks XMLUtils.getAppBean for the next app in
 * rotation. onCreate then loads that app's image from assets and wires all four views to onClick.
 * The yes button reports to the caller through a Handler message, so it works with the (Activity,
 * Handler) constructor.
 */
package com.meldavio.meldavio_general.ADSystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavio.meldavio_general.R;

import java.io.InputStream;
import java.io.Serializable;

public class MyDialog extends Dialog implements View.OnClickListener {
    private String logpath = "    MyDialog    ";
    private Activity mContext;
    private TextView yes;
    private TextView no;
    private TextView more;
    private TextView prompt;
    private ImageView image;//图片
    private AppBean appBean;
    private Handler handler;
    private int RESULT_EXIST;
    public MyDialog(final Activity context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        // Building a dialog advances the stored rotation index, so each new instance shows the
        // next app in the list.
        appBean = XMLUtils.getAppBean(context);
        // The what-code sent to the Handler when yes is pressed; the receiver must test for this
        // same number.
        RESULT_EXIST = 13;
    }

    public MyDialog(Activity context, Handler pHandler) {
        this(context, android.R.style.Theme);
        this.handler = pHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydialog);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        more.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        more = findViewById(R.id.more);
        prompt = findViewById(R.id.prompt);
        image = findViewById(R.id.image);
        try (InputStream in = mContext.getAssets().open(appBean.getImageURL())) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yes) {
            Log.d("mtag", logpath + "onclic yes clicked " );
            mContext = null;
            // The message goes out before handler and mContext are cleared, so the caller receives
            // code 13 and the dialog then drops its references to it.
            handler.sendEmptyMessage(RESULT_EXIST);
            handler = null;
            dismiss();
            System.gc();
        } else if (v.getId() == R.id.no) {
            dismiss();
        } else if (v.getId() == R.id.more) {
            // Opens the full list without the running app's own entry, passed as a Serializable
            // extra under the same "values" key that MoreActivity reads.
            mContext.startActivity(new Intent(mContext, MoreActivity.class).putExtra("values", (Serializable) XMLUtils.getAppBeans(mContext)));
            dismiss();
        } else if (v.getId() == R.id.image) {
            // Tapping the image opens the store page for the advertised app's package.
            JumpUtils.launchGoogle(mContext, appBean.getAppPkg());
        }
    }
}
