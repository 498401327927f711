/*
 * Runs the UMP library's consent flow before a caller goes on. requestConsent refreshes the
 * consent information, and when a form is available loadForm fetches it and shows it if consent is
 * still required. Both methods report through one ResultCallback. The consent information object
 * stored by requestConsent is read later inside loadForm's listeners, so loadForm must run only
 * after requestConsent has set it. A failed information update goes to onFail, but a form that is
 * unavailable or fails to load counts as success.
 */
package com.quanetec.beatpoker.advertising.opinion;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import com.quanetec.beatpoker.common.consent.ConsentProvider;
import com.quanetec.beatpoker.common.util.ResultCallback;

public class OpinionUserMsgImpl implements ConsentProvider {

    /**
     * Holds the form from the latest successful load; each load replaces it.
     */
    private ConsentForm mConsentForm;
    /**
     * Set by requestConsent and read inside loadForm's listeners, both to decide whether to show
     * the form and to judge how it ended.
     */
    private ConsentInformation mConsentInformation;

    public void loadForm(Activity activity, ResultCallback<Void> callback) {
        UserMessagingPlatform.loadConsentForm(
                activity.getApplicationContext(),
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        mConsentForm = consentForm;
                        // Status 2 is ConsentStatus.REQUIRED in the UMP library. Any other status
                        // skips the form and succeeds at once.
                        if (mConsentInformation.getConsentStatus() == 2) {
                            mConsentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError formError) {
                                            // After the user closes the form, status 3
                                            // (ConsentStatus.OBTAINED) counts as success. Any
                                            // other status goes to onFail with the form error's
                                            // code and message.
                                            if (mConsentInformation.getConsentStatus() == 3) {
                                                callback.onSuccess(null);
                                            } else {
                                                callback.onFail(
                                                        formError.getErrorCode(),
                                                        formError.getMessage());
                                            }
                                        }
                                    });
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                },
                // A form that fails to load does not block the caller.
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        callback.onSuccess(null);
                    }
                });
    }

    @Override
    public void requestConsent(Activity activity, ResultCallback<Void> callback) {
        // Parameters are built with the under-age tag false; every request uses the same parameters.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false).build();
        // Kept in the field so that listeners running later, here and in loadForm, read the same
        // information object.
        mConsentInformation = UserMessagingPlatform.getConsentInformation(activity.getApplicationContext());
        mConsentInformation.requestConsentInfoUpdate(
                activity,
                params,
                // The success listener!
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (mConsentInformation.isConsentFormAvailable()) {
                            // A form is loaded only when one is reported available; otherwise
                            // the caller continues at once.
                            loadForm(activity, callback);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                },
                // The failure listener!
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // A failed update reports the error's code and message, and no form is loaded
                    // in this case.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // Handle the error.
                        callback.onFail(formError.getErrorCode(), formError.getMessage());
                    }
                });
    }
}
