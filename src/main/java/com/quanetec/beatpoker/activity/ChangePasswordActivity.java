/*
 * Lets a logged-in user set a new password. onCreate binds the two password fields and routes the
 * change button through handleConfirmClick to onConfirmBtnClick. That method checks the session,
 * checks that the two entries match and are non-empty, combines the user id and the password into
 * a hash with HashCombiner, and sends the hash through the network API. Each failed check shows a
 * toast and stops. A successful reply shows a toast and closes the screen, while a failed one
 * shows the server's message.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.common.util.HashCombiner;
import com.quanetec.beatpoker.common.util.ResultCallback;

public class ChangePasswordActivity extends AppCompatActivity {
    protected AppCompatEditText mEditText1;
    protected AppCompatEditText mEditText2;

    public void onBackViewClick(View view) {
        onBackPressed();
    }

    protected void onConfirmBtnClick(View view) {
        // Both a logged-in flag and a non-empty user id are required, because the user id feeds
        // the hash below and the request.
        if (!UserSession.getInstance().isLoggedIn()
                || TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            Toast.makeText(this, getResources().getString(R.string.toast_not_login_error), Toast.LENGTH_SHORT).show();
            return;
        }

        String text1 = mEditText1.getText().toString();
        // The first entry is tested for emptiness before the comparison, so two empty fields never
        // count as a match.
        if (TextUtils.isEmpty(text1)
                || !text1.equals(mEditText2.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.toast_password_empty_or_not_equal_error), Toast.LENGTH_SHORT).show();
            return;
        }

        String passwordHash = HashCombiner.combineHashes(UserSession.getInstance().getUserId(), text1);
        // An empty hash is treated as a failure, and no request is sent.
        if (TextUtils.isEmpty(passwordHash)) {
            Toast.makeText(this, getResources().getString(R.string.toast_password_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // The request sends the user id and session token along with the hash.
        NetWorkApiFactory.getApi().changePassword(UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), passwordHash, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.toast_password_chage_success), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The screen stays open on failure so the user can try again.
                Toast.makeText(ChangePasswordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        mEditText1 = findViewById(R.id.et_password);
        mEditText2 = findViewById(R.id.et_password_again);
        findViewById(R.id.mbtn_change).setOnClickListener(view -> handleConfirmClick(view));
    }

    private void handleConfirmClick(View view) {
        onConfirmBtnClick(view);
    }
}
