/*
 * Ad implementation that shows nothing: load reports failure, both show paths report an instant
 * show followed by dismissal, init does nothing and isLoaded is always false.
 */
package com.quanetec.beatpoker.common.ads;

import android.app.Activity;
import android.content.Context;

public class NoOpInterstitialAd implements InterstitialAd {

    @Override
    public void load(FullScreenContentListener listener) {
        if (listener != null) listener.onAdFailedToLoad("empty impl");
    }

    @Override
    public void loadAndShow(Activity activity, FullScreenContentListener listener) {
        if (listener != null) {
            // Firing shown and then dismissed back to back lets callers that wait for dismissal
            // carry on at once.
            listener.onAdShowedFullScreenContent();
            listener.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public void show(Activity activity, FullScreenContentListener listener) {
        if (listener != null) {
            listener.onAdShowedFullScreenContent();
            listener.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public void init(Context application, String adUnit, long timeoutMs) {}

    @Override
    public boolean isLoaded() {
        return false;
    }
}
