/*
 * Skips asking and reports success at once, on the caller's thread, with a null result.
 */
package com.quanetec.beatpoker.common.consent;

import android.app.Activity;

import com.quanetec.beatpoker.common.util.ResultCallback;

public class DefaultConsentProvider implements ConsentProvider {

    @Override
    public void requestConsent(Activity activity, ResultCallback<Void> callback) {
        callback.onSuccess(null);
    }

}
