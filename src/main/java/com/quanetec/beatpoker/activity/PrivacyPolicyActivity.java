/*
 * Shows the privacy policy text in a single text view. The text is read from the raw
 * privacy_policy resource by ResourceUtils.readRawText on the main thread during onCreate, and the
 * back view calls onBackPressed.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.ui.ResourceUtils;

public class PrivacyPolicyActivity extends AppCompatActivity {
    TextView mContentTxtView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        mContentTxtView = findViewById(R.id.context_txt_view);
        String text = ResourceUtils.readRawText(this, R.raw.privacy_policy);
        mContentTxtView.setText(text);
    }

    public void onBackViewClick(View view) {
        onBackPressed();
    }
}
