/*
 * Callbacks an interstitial ad reports as it loads, fails, shows, records an impression or click,
 * and closes.
 */
package com.quanetec.beatpoker.common.ads;

public interface FullScreenContentListener {
    void onAdImpression();

    void onAdClicked();

    void onAdFailedToLoad(String message);

    void onAdFailedToShowFullScreenContent(String message);

    void onAdDismissedFullScreenContent();

    void onAdLoaded();

    void onAdShowedFullScreenContent();
}
