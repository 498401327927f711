/*
 * Lets a back button's click, which passes a View, trigger the normal back-press handling.
 */
package com.quanetec.beatpoker.common.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void onBackViewClick(View view) {
        onBackPressed();
    }

}
