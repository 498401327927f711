/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no package registry
 * here serves. Only the members the advertising package calls, written from those callers. No ad
 * server exists here: every load fails, reported later on the main looper.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {

    private final List<String> mTestDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        mTestDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private final List<String> mTestDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            mTestDeviceIds.clear();
            mTestDeviceIds.addAll(testDeviceIds);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(new ArrayList<>(mTestDeviceIds));
        }
    }
}
