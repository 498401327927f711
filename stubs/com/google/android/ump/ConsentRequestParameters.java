/*
 * Stand-in for Google's consent SDK, the User Messaging Platform (com.google.android.ump), which
 * no package registry here serves. Only the members OpinionUserMsgImpl calls, written from that
 * caller. No consent service exists here: consent information updates on the main looper with no
 * consent required and no form available.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    private final boolean mTagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean mTagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(mTagForUnderAgeOfConsent);
        }
    }
}
