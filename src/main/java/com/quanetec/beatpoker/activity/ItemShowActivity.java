/*
 * Shows the item layout, and onBackViewClick returns to the previous screen.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.R;

public class ItemShowActivity extends AppCompatActivity {
    public void onBackViewClick(View view) {
        onBackPressed();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_show);
    }
}
