/*
 * Notifications a full-screen ad sends when it is loaded, shown and dismissed.
 */
package com.quanetec.beatpoker.common.ad.appopen;

public interface FullScreenAdCallback {
    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();

    void onAdLoaded();
}
