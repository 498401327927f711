package com.quanetec.beatpoker.common.ad;

import com.quanetec.beatpoker.common.reflect.ReflectUtils;

public class BannerAdProvider {

    /**
     * Instantiated by class name; a missing class falls back to the no-op adapter.
     */
    public static BannerAd getAdapter() {
        BannerAd adapter = (BannerAd) ReflectUtils.newInstance("com.quanetec.beatpoker.advertising.BannerAdAdapter");
        // Fall back to a no-op adapter when the advertising module is not present
        if (adapter == null) {
            adapter = new NoOpBannerAdAdapter();
        }
        return adapter;
    }

}
