package com.quanetec.beatpoker.common.consent;

import com.quanetec.beatpoker.common.reflect.ReflectUtils;

public class ConsentProviderFactory {

    // Loads the advertising consent implementation by class name, falling back to the default.
    public static ConsentProvider create() {
        ConsentProvider consentProvider = (ConsentProvider) ReflectUtils.newInstance("com.quanetec.beatpoker.advertising.opinion.OpinionUserMsgImpl");
        if (consentProvider == null) {
            consentProvider = new DefaultConsentProvider();
        }

        return consentProvider;
    }
}
