/*
 * Stand-in for Google's consent SDK, the User Messaging Platform (com.google.android.ump), which
 * no package registry here serves. Only the members OpinionUserMsgImpl calls, written from that
 * caller. No consent service exists here: consent information updates on the main looper with no
 * consent required and no form available.
 */
package com.google.android.ump;

import android.app.Activity;

/** A loaded consent form. None is ever loaded here. */
public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
