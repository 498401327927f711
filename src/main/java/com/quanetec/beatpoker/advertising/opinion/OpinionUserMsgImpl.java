package com.quanetec.beatpoker.advertising.opinion;

import android.app.Activity;

import androidx.annotation.Nullable;

import c.a.b.d.b;
import c.a.b.d.d_2;
import c.a.b.d.e_2;
import c.a.b.d.f_2;

import com.quanetec.beatpoker.common.consent.ConsentProvider;
import com.quanetec.beatpoker.common.util.ResultCallback;

/**
 * Consent flow: requestConsent refreshes the consent information first, then loadForm shows a form
 * only while consent is still required.
 */
public class OpinionUserMsgImpl implements ConsentProvider {

    private b mConsentForm;
    private c.a.b.d.c_2 mConsentInformation;

    public void loadForm(Activity activity, ResultCallback<Void> callback) {
        f_2.b(
                activity.getApplicationContext(),
                new f_2.b() {
                    @Override
                    public void onConsentFormLoadSuccess(b consentForm) {
                        mConsentForm = consentForm;
                        // State 2 is the only one that shows the form; any other state reports
                        // success straight away without showing anything.
                        if (mConsentInformation.b() == 2) {
                            mConsentForm.a(
                                    activity,
                                    new b.a() {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable e_2 formError) {
                                            // Dismissal counts as success only when the state has
                                            // moved to 3; otherwise the form's error is passed on.
                                            if (mConsentInformation.b() == 3) {
                                                callback.onSuccess(null);
                                            } else {
                                                // This branch dereferences formError, so it relies
                                                // on an error being supplied whenever the state is
                                                // not 3.
                                                callback.onFail(
                                                        formError.a(),
                                                        formError.b());
                                            }
                                        }
                                    });
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                },
                // A form that fails to load does not block the caller.
                new f_2.a() {
                    @Override
                    public void onConsentFormLoadFailure(e_2 formError) {
                        // The load error is dropped on purpose so the caller carries on as if
                        // consent were settled.
                        callback.onSuccess(null);
                    }
                });
    }

    @Override
    public void requestConsent(Activity activity, ResultCallback<Void> callback) {
        // Parameters are built with the d(false) flag; every request uses the same parameters.
        d_2 params = new d_2.a().d(false).a();
        // Must be assigned before loadForm runs, because its callbacks read this field.
        mConsentInformation = f_2.a(activity.getApplicationContext());
        mConsentInformation.a(
                activity,
                params,
                // The success listener!
                new c.a.b.d.c_2.c_3() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (mConsentInformation.c()) {
                            // A form is loaded only when c() reports one is available; otherwise
                            // the caller continues at once.
                            loadForm(activity, callback);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                },
                // The failure listener!
                new c.a.b.d.c_2.b() {
                    @Override
                    public void onConsentInfoUpdateFailure(e_2 formError) {
                        // Handle the error.
                        callback.onFail(formError.a(), formError.b());
                    }
                });
    }
}
