/*
 * Signs a user in with an email and password, and links to the reset-password and registration
 * screens. Input is checked locally first, and the login request sends the email together with
 * HashCombiner.combineHashes(email, password) instead of the typed password. On success the result
 * is saved in UserSession, a non-empty nickname from the server becomes the local player name
 * through PlayerManager, and the screen closes. On failure the server's message is shown as a
 * toast and the screen stays open.
 */
package com.quanetec.beatpoker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.RegexUtils;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.bean.LoginResultBean;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.common.util.HashCombiner;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.player.PlayerManager;

public class LoginActivity extends AppCompatActivity {
    /**
     * Tag for AppLogger, holding the fully qualified class name.
     */
    private static final String TAG = LoginActivity.class.getName();
    protected AppCompatEditText mEmailEditText;
    protected AppCompatEditText mPasswordEditText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEmailEditText = findViewById(R.id.et_email);
        mPasswordEditText = findViewById(R.id.et_password);
        // Each button goes through a private handler to a protected on...BtnClick method, which a
        // subclass can override.
        findViewById(R.id.mbtn_login).setOnClickListener((v) -> handleLoginClick(v));
        findViewById(R.id.tv_reset_password).setOnClickListener((v) -> handleResetPasswordClick(v));
        findViewById(R.id.mbtn_registry).setOnClickListener((v) -> handleRegistryClick(v));
    }

    private void handleLoginClick(View v) {
        onLoginBtnClick(v);
    }
    private void handleResetPasswordClick(View v) {
        onResetPasswordBtnClick(v);
    }
    private void handleRegistryClick(View v) {
        onRegistryBtnClick(v);
    }

    public void onBackViewClick(View view) {
        onBackPressed();
    }

    protected void onResetPasswordBtnClick(View view) {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    protected void onRegistryBtnClick(View view) {
        startActivity(new Intent(this, RegistryActivity.class));
    }

    protected void onLoginBtnClick(View view) {
        String emailAddress = mEmailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        // Logs the email only, not the password.
        AppLogger.debug(TAG, "onLoginBtnClick emailAddress:{}", emailAddress);
        // The email must be non-empty and pass RegexUtils.isEmail, while the password only has to be non-empty.
        // Each failure shows a toast and sends no request.
        if (TextUtils.isEmpty(emailAddress) || !RegexUtils.isEmail(emailAddress)) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.toast_email_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.toast_password_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the combined hash of email and password goes to the server as the second argument,
        // and the callback below handles the reply.
        NetWorkApiFactory.getApi().login(emailAddress, HashCombiner.combineHashes(emailAddress, password), new ResultCallback<LoginResultBean>() {
            @Override
            public void onFail(int code, String message) {
                // The server's message is shown as given; the fields keep their text, so the user
                // can correct it and try again.
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                // The session is saved before finish, so it is already in place when this screen
                // closes.
                UserSession.getInstance().saveLoginResult(loginResultBean);
                // An empty or null nickname keeps the current local player name.
                if (!TextUtils.isEmpty(loginResultBean.getNickName())) {
                    PlayerManager.getInstance().setPlayerName(loginResultBean.getNickName());
                }
                finish();
            }
        });
    }
}
