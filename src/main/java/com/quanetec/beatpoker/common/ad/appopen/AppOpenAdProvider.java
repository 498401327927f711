package com.quanetec.beatpoker.common.ad.appopen;

import com.quanetec.beatpoker.common.reflect.ReflectUtils;

public class AppOpenAdProvider {

    /**
     * Loads the adapter by class name, so that class must keep this name and a no-argument
     * constructor.
     */
    public static AppOpenAd getAdapter() {
        AppOpenAd adapter = (AppOpenAd) ReflectUtils.newInstance("com.quanetec.beatpoker.advertising.AppOpenAdAdapter");
        // Fall back to a no-op adapter when the advertising module is not present
        if (adapter == null) {
            adapter = new NoOpAppOpenAdAdapter();
        }
        return adapter;
    }

}
