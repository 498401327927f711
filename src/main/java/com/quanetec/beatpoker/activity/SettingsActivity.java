/*
 * Settings screen that puts SettingsPreferenceFragment into settings_container and shows a
 * formatted version label. It also opens GameConfigActivity, and opens an external privacy page
 * whose address comes from a string resource.
 */
package com.quanetec.beatpoker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.fragment.SettingsPreferenceFragment;

public class SettingsActivity extends AppCompatActivity {


    private static final String TAG = "[BP]SettingActivity";

    public void onBackViewClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        // replace takes out whatever fragment is already in the container, so only this one is
        // left in it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings_container, new SettingsPreferenceFragment())
                .commit();

        TextView appVersionTxtView = (TextView) findViewById(R.id.app_version);
        // The label is built by formatting the settings_app_version template with a constant
        // integer; it is not read from the package information.
        String versionText = String.format(getResources().getString(R.string.settings_app_version), 5000000);
        appVersionTxtView.setText(versionText);
    }

    public void onGameConfigViewClick(View v) {
        Intent intent = new Intent(this, GameConfigActivity.class);
        startActivity(intent);
    }

    public void onPrivacyViewCLick(View v) {
        try {
            Uri uri = Uri.parse(getString(R.string.game_privacy_uri));

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);

            // If starting the viewer fails, for example because no app can handle the URI, the
            // error is logged under TAG instead of crashing the screen.
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "onPrivacyViewCLick e:" + e.toString());
        } catch (Throwable t) {
            Log.e(TAG, "onPrivacyViewCLick t:" + t.toString());
        }
    }
}
