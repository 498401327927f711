/*
 * Asks for user consent from an Activity, reporting completion through a ResultCallback.
 */
package com.quanetec.beatpoker.common.consent;

import android.app.Activity;

import com.quanetec.beatpoker.common.util.ResultCallback;

public interface ConsentProvider {

    void requestConsent(Activity activity, ResultCallback<Void> callback);

}
