/*
 * Registers an account from the email typed on this screen and the nickname already stored for the
 * local player in PlayerManager. The email must pass RegexUtils.isEmail and the nickname must be
 * non-empty; otherwise a toast explains the problem and nothing is sent. The server's reply then
 * either shows its failure message, or shows a success toast and closes the screen.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.RegexUtils;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.player.PlayerManager;

public class RegistryActivity extends AppCompatActivity {
    protected AppCompatEditText mEmailEditText;
    protected AppCompatEditText mPasswordEditText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registry);
        mEmailEditText = findViewById(R.id.et_email);
        findViewById(R.id.mbtn_registry).setOnClickListener((v) -> handleRegistryClick(v));
    }

    private void handleRegistryClick(View v) {
        onRegistryBtnClick(v);
    }

    public void onBackViewClick(View view) {
        onBackPressed();
    }

    protected void onRegistryBtnClick(View view) {
        String emailAddress = mEmailEditText.getText().toString();
        // The nickname is not entered here; it comes from the local player data, so it has to be
        // set elsewhere before registering.
        String playerName = PlayerManager.getInstance().getPlayerData().playerName;
        if (!RegexUtils.isEmail(emailAddress)) {
            Toast.makeText(RegistryActivity.this, getResources().getString(R.string.toast_email_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(playerName)) {
            Toast.makeText(RegistryActivity.this, getResources().getString(R.string.toast_nickname_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the email and the nickname are passed to registerUser.
        NetWorkApiFactory.getApi().registerUser(emailAddress, playerName, new ResultCallback<String>() {
            @Override
            public void onFail(int code, String message) {
                Toast.makeText(RegistryActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                // The screen closes only after a success reply; after a failure the typed email
                // stays in place for another try.
                Toast.makeText(RegistryActivity.this, getResources().getString(R.string.toast_registry_success), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
