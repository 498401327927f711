/*
 * Shows the feedback screen and hides the cash reward section when ConfigUtil says to.
 * onWatchVideo opens InterstitialRewardActivity without extras, so that screen grants a randomly
 * chosen item.
 */
package com.quanetec.beatpoker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.ui.ConfigUtil;

public class FeedbackActivity extends AppCompatActivity {
    public void onBackViewClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The check runs only in onCreate, so a change takes effect only when the screen is
        // recreated.
        if (ConfigUtil.isCashRewardHidden()) {
            findViewById(R.id.cash_reward_layout).setVisibility(View.GONE);
        }
    }

    public void onWatchVideo(View view) {
        startActivity(new Intent(this, InterstitialRewardActivity.class));
    }
}
