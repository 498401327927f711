/*
 * Lets a user reset a password by email in two steps: the send button asks the server for a
 * verification code for the typed address, then the confirm button submits the address and code
 * together. Both handlers check the email field first. When it is empty or fails the email
 * pattern, they show a toast and return before any network call. Results come back through
 * ResultCallback objects. A successful code request locks the send button behind a one-minute
 * countdown held in mCountDownTimer, which onDestroy cancels. A successful confirm closes the
 * screen.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.RegexUtils;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.net.NetWorkApiFactory;
import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.common.util.ResultCallback;

public class ResetPasswordActivity extends AppCompatActivity {
    private static final String TAG = ResetPasswordActivity.class.getName();
    protected AppCompatEditText mEmailEditText;
    protected AppCompatEditText mVerificationCodeEditText;
    protected Button mSendBtn;
    /**
     * Set only after a successful code request; it is null before that and again after onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    private void handleConfirmClick(View v) {
        onConfirmBtnClick(v);
    }

    private void handleSendCodeClick(View v) {
        onSendVerificationCodeBtnClick(v);
    }

    public void onBackViewClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after setContentView, and both edit texts and mSendBtn must be
        // assigned here before any click handler reads them.
        setContentView(R.layout.activity_reset_password);

        mEmailEditText = findViewById(R.id.et_email);
        mVerificationCodeEditText = findViewById(R.id.et_verification_code);

        findViewById(R.id.mbtn_confirm).setOnClickListener(v -> handleConfirmClick(v));
        mSendBtn = findViewById(R.id.mbtn_send_verification_code);
        mSendBtn.setOnClickListener(v -> handleSendCodeClick(v) );
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // mSendBtn after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Checks the email before the code, so a bad email reports the email error even when the code
     * is also empty. The code is only checked for emptiness here; resetPasswordConfirm decides
     * whether it is correct.
     */
    public void onConfirmBtnClick(View v) {
        String emailAddress = mEmailEditText.getText().toString();
        String verificationCode = mVerificationCodeEditText.getText().toString();
        AppLogger.info(TAG, "onConfirmBtnClick emailAddress:{}", emailAddress);
        if (TextUtils.isEmpty(emailAddress) || !RegexUtils.isEmail(emailAddress)) {
            Toast.makeText(this, getResources().getString(R.string.toast_email_error), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(this, getResources().getString(R.string.toast_password_error), Toast.LENGTH_SHORT).show();
            return;
        }

        NetWorkApiFactory.getApi().resetPasswordConfirm(emailAddress, verificationCode, new ResultCallback<String>() {

            private void closeScreen() {
                ResetPasswordActivity.this.finish();
            }

            @Override
            public void onSuccess(String result) {
                Toast.makeText(ResetPasswordActivity.this, getResources().getString(R.string.toast_password_reset_success), Toast.LENGTH_SHORT).show();
                // The screen closes only on success, and the close goes through MainThread's
                // handler rather than a direct finish call from the callback.
                MainThread.getHandler().post(() -> closeScreen());
            }

            // Shows the error text from the callback as it is and keeps the screen open so the
            // user can try again.
            @Override
            public void onFail(int code, String error) {
                Toast.makeText(ResetPasswordActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onSendVerificationCodeBtnClick(View v) {
        String emailAddress = mEmailEditText.getText().toString();
        AppLogger.info(TAG, "onResetPasswordBtnClick emailAddress:{}", emailAddress);
        if (TextUtils.isEmpty(emailAddress) || !RegexUtils.isEmail(emailAddress)) {
            Toast.makeText(this, getResources().getString(R.string.toast_email_error), Toast.LENGTH_SHORT).show();
            return;
        }
        NetWorkApiFactory.getApi().resetPassword(emailAddress, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Clicks stay disabled for the whole countdown, so no second code request can be
                // sent until onFinish makes the button clickable again.
                mSendBtn.setClickable(false);
                Toast.makeText(ResetPasswordActivity.this, getResources().getString(R.string.toast_send_verification_code_success), Toast.LENGTH_SHORT).show();
                // Runs 60000 ms in total with a 1000 ms interval, so the label is refreshed about
                // once per second for one minute.
                mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining time is cut down to whole seconds, e.g. 42700 ms is shown
                        // as 42.
                        mSendBtn.setText(String.format(getResources().getString(R.string.reset_password_send_verification_code_countdown), (int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        // Puts back the normal label and makes the button clickable again.
                        mSendBtn.setText(getResources().getString(R.string.reset_password_send_verification_code));
                        mSendBtn.setClickable(true);
                    }
                }.start();
            }

            @Override
            public void onFail(int code, String error) {
                Toast.makeText(ResetPasswordActivity.this, error, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
