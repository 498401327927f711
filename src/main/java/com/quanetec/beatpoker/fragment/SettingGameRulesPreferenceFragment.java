/*
 * Shows the game-rules preference screen from its XML resource. A click on the preference keyed
 * "settings_test", compared ignoring case, opens TestActivity. Every other click, including
 * preferences with no key, goes to the default PreferenceFragmentCompat handling.
 */
package com.quanetec.beatpoker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.test.TestActivity;

public class SettingGameRulesPreferenceFragment extends PreferenceFragmentCompat  {

    private static final String TAG = "[BP]"+"GameRules";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_gamerules_preference_screen, rootKey);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        if (!TextUtils.isEmpty(key)){
            if (key.equalsIgnoreCase("settings_test")){
                // open test
                startActivity(new Intent(getActivity(), TestActivity.class));
                // Returning true marks the click as handled, so the base class takes no further
                // action for it.
                return true;
            }
        }
        return super.onPreferenceTreeClick(preference);
    }
}
