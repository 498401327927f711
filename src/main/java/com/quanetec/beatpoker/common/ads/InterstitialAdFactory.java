/*
 * Builds an InterstitialAd by reflection from the advertising adapter class, falling back to
 * NoOpInterstitialAd when that lookup returns null; each call makes a fresh instance.
 */
package com.quanetec.beatpoker.common.ads;

import com.quanetec.beatpoker.common.reflect.ReflectUtils;

public class InterstitialAdFactory {
    public static InterstitialAd create() {
        InterstitialAd ad = (InterstitialAd) ReflectUtils.newInstance("com.quanetec.beatpoker.advertising.InterstitialAdAdapter");
        if (ad == null) {
            ad = new NoOpInterstitialAd();
        }
        return ad;
    }
}
