/*
 * Asks the user to accept the service agreement and privacy policy, and cannot be cancelled.
 * Agreeing stores the consent, opens the home screen and finishes the owning activity. Declining
 * finishes the activity without storing anything, and the two document links open their pages on
 * top.
 */
package com.quanetec.beatpoker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.HomeActivity;
import com.quanetec.beatpoker.activity.PrivacyPolicyActivity;
import com.quanetec.beatpoker.activity.ServiceAgreementActivity;
import com.quanetec.beatpoker.settings.SettingsPrefs;

public class UserProtocolDialog extends Dialog {

    public UserProtocolDialog(@NonNull Activity activity) {
        super(activity);
        // Registering the owner lets the handlers finish the launching activity.
        setOwnerActivity(activity);

        setCancelable(false);
        setContentView(R.layout.dialog_user_protocol);
        findViewById(R.id.user_protocol_agree).setOnClickListener(view -> onAgreeClicked(view));
        findViewById(R.id.user_protocol_not_agree).setOnClickListener(view -> onDisagreeClicked(view));
        findViewById(R.id.user_protocol_service_agreement_text_view).setOnClickListener(view -> onServiceAgreementClicked(view));
        findViewById(R.id.user_protocol_privacy_policy_text_view).setOnClickListener(view -> onPrivacyPolicyClicked(view));
    }

    private void onAgreeClicked(View view) {
        SettingsPrefs.setUserAgreeProtocol();
        Intent intent = new Intent(getContext(), HomeActivity.class);
        getContext().startActivity(intent);
        // Dismissing before finishing the activity keeps the dialog window from outliving it.
        dismiss();
        getOwnerActivity().finish();
    }

    private void onDisagreeClicked(View view) {
        dismiss();
        getOwnerActivity().finish();
    }

    /**
     * The dialog stays open beneath the opened page, so the user returns to the same choice.
     */
    private void onServiceAgreementClicked(View view) {
        Intent intent = new Intent(getContext(), ServiceAgreementActivity.class);
        getContext().startActivity(intent);
    }

    private void onPrivacyPolicyClicked(View view) {
        Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
        getContext().startActivity(intent);
    }

}
