/*
 * A screen that only sets a fixed layout as its content view when it is created; it has no other
 * logic.
 */
package com.meldavio.word_search.activitis;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldavio.word_search.R;

public class InstallationGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_guide);
    }
}
