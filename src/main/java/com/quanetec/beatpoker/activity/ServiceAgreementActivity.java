/*
 * Shows the service agreement: on creation it reads the raw service_agreement resource as text
 * through ResourceUtils.readRawText and puts it in the screen's single TextView, and it offers a
 * back handler that calls onBackPressed.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.ui.ResourceUtils;

public class ServiceAgreementActivity extends AppCompatActivity {

    public void onBackViewClick(View v) {
        onBackPressed();
    }

    TextView mContentTxtView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        mContentTxtView = findViewById(R.id.context_txt_view);
        String context = ResourceUtils.readRawText(this, R.raw.service_agreement);
        mContentTxtView.setText(context);
    }


}
