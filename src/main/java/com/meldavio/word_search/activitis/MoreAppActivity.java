package com.meldavio.word_search.activitis;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldavio.word_search.R;

/**
 * Shows the other apps as the recommend page does. However it is left, it returns
 * MainActivity.RESULE_EXIST, so the activity that started it closes too.
 */
public class MoreAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        setResult(MainActivity.RESULE_EXIST);
    }
}
