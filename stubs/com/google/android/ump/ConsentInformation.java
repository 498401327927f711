/*
 * Stand-in for Google's consent SDK, the User Messaging Platform (com.google.android.ump), which
 * no package registry here serves. Only the members OpinionUserMsgImpl calls, written from that
 * caller. No consent service exists here: consent information updates on the main looper with no
 * consent required and no form available.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The user's consent state as last updated. */
public class ConsentInformation {

    /** Consent status values. OpinionUserMsgImpl also tests 2 (required) and 3 (obtained); neither occurs here. */
    static final int UNKNOWN = 0;
    static final int NOT_REQUIRED = 1;

    private int mConsentStatus = UNKNOWN;

    ConsentInformation() {
    }

    /** Updates the state (consent not required, no form) and reports success on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mConsentStatus = NOT_REQUIRED;
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return mConsentStatus;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
