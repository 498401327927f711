/*
 * Main settings screen, built from its XML resource. In debug builds, a test entry is appended at
 * runtime. onPreferenceTreeClick maps each known preference key, ignoring case, to the activity it
 * opens and returns true for each match. Unknown or empty keys fall through to the default
 * handling. openPrivacyPolicy is a separate entry point that opens the policy URI in whatever app
 * handles ACTION_VIEW.
 */
package com.quanetec.beatpoker.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.FavoriteReplayActivity;
import com.quanetec.beatpoker.activity.FeedbackActivity;
import com.quanetec.beatpoker.activity.InterstitialRewardActivity;
import com.quanetec.beatpoker.activity.ItemShowActivity;
import com.quanetec.beatpoker.activity.LastGameReplayListActivity;
import com.quanetec.beatpoker.activity.LastRoundRecordActivity;
import com.quanetec.beatpoker.activity.PrivacyPolicyActivity;
import com.quanetec.beatpoker.activity.ServiceAgreementActivity;
import com.quanetec.beatpoker.activity.SettingGameRuleActivity;
import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.test.TestActivity;

public class SettingsPreferenceFragment extends PreferenceFragmentCompat  {

    private static final String TAG = "[BP]"+"PreferenceFra";

    /**
     * Parses the URI from a string resource and starts an ACTION_VIEW intent. Any failure, such as
     * ActivityNotFoundException when no app handles the URI, is logged and swallowed, so callers
     * never see an exception.
     */
    public void openPrivacyPolicy(){
        try {
            Uri uri = Uri.parse(getString(R.string.game_privacy_uri));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e){
            Log.e(TAG,"onPrivacyViewCLick e:" + e.toString());
        } catch (Throwable t){
            Log.e(TAG,"onPrivacyViewCLick t:" + t.toString());
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_preference_screen, rootKey);
        // The debug entry is added at the end of the root screen. Its key matches the
        // "settings_test" branch in onPreferenceTreeClick, which opens the test screen.
        if (BeatPokerApp.isDebug()){
            PreferenceGroup preferenceScreen = getPreferenceManager().getPreferenceScreen();
            Preference newPreference = new Preference(getContext());
            newPreference.setKey("settings_test");
            newPreference.setTitle(getResources().getString(R.string.game_test));
            newPreference.setIcon(R.drawable.joker_black);
            preferenceScreen.addPreference(newPreference);
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        // TextUtils.isEmpty is true for null as well as "", so keyless preferences skip every
        // branch and reach the default handling.
        if (!TextUtils.isEmpty(key)){
            if (key.equalsIgnoreCase("settings_test")){
                // open test
                startActivity(new Intent(getActivity(), TestActivity.class));
                return true;
            } else if (key.equalsIgnoreCase("settings_feedback")){
                // open feedback
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                return true;
            } else if (key.equalsIgnoreCase("settings_watch_reward")){
                // open watch reward
                Intent openVideoRewardIntent = new Intent(getActivity(), InterstitialRewardActivity.class);
                // This is the only branch that passes an extra with its intent.
                openVideoRewardIntent.putExtra("earn_item", true);
                startActivity(openVideoRewardIntent);
                return true;
            } else if (key.equalsIgnoreCase("settings_item_show")){
                startActivity(new Intent(getActivity(), ItemShowActivity.class));
                return true;
            } else if (key.equalsIgnoreCase("settings_last_record")){
                startActivity(new Intent(getActivity(), LastRoundRecordActivity.class));
                return true;
            } else if (key.equalsIgnoreCase("settings_service_agreement")){
                startActivity(new Intent(getActivity(), ServiceAgreementActivity.class));
                return true;
            } else if (key.equalsIgnoreCase("settings_privacy_policy")){
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
                return true;
            } else if (key.equalsIgnoreCase("settings_game_rules")){
                startActivity(new Intent(getActivity(), SettingGameRuleActivity.class));
                return true;
            } else if (key.equalsIgnoreCase("settings_favorite")){
                startActivity(new Intent(getActivity(), FavoriteReplayActivity.class));
                return true;
            } else if (key.equalsIgnoreCase("settings_last_replay_list")){
                startActivity(new Intent(getActivity(), LastGameReplayListActivity.class));
                return true;
            }
        }
        // Unmatched keys are left to the library's default click handling.
        return super.onPreferenceTreeClick(preference);
    }
}
