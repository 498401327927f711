/*
 * Contract for a full-screen ad: init supplies context, ad unit and a millisecond timeout, then
 * load, show or loadAndShow report progress through a FullScreenContentListener.
 */
package com.quanetec.beatpoker.common.ads;

import android.app.Activity;
import android.content.Context;

public interface InterstitialAd {
    long SHORT_DELAY_MS = 2000;
    long MEDIUM_DELAY_MS = 3000;
    long LONG_DELAY_MS = 6000;
    long MAX_DELAY_MS = 100000;

    void load(FullScreenContentListener listener);
    void loadAndShow(Activity activity, FullScreenContentListener listener);
    void init(Context application, String adUnit, long timeoutMs);

    boolean isLoaded();
    void show(Activity context, FullScreenContentListener listener);

}
