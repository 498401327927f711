/*
 * Hosts SettingGameRulesPreferenceFragment inside the settings_container view and offers a back
 * handler that calls onBackPressed.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.fragment.SettingGameRulesPreferenceFragment;

public class SettingGameRuleActivity extends AppCompatActivity {
    public void onBackViewClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_game_rules);
        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // adding one only on a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingGameRulesPreferenceFragment())
                    .commit();
        }
    }
}
