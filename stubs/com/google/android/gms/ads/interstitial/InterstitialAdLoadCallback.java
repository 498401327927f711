/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no package registry
 * here serves. Only the members the advertising package calls, written from those callers. No ad
 * server exists here: every load fails, reported later on the main looper.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
