/*
 * An AppOpenAd that does nothing, and it never invokes the callback.
 */
package com.quanetec.beatpoker.common.ad.appopen;

import android.app.Activity;
import android.content.Context;

public class NoOpAppOpenAdAdapter implements AppOpenAd {
    @Override
    public void init(Context context, String adUnitId) {
        // do nothing
    }

    @Override
    public void show(Activity activity, final FullScreenAdCallback adCallback) {
        // do nothing
    }

    @Override
    public boolean isLoaded() {
        // Always false, so callers that check isLoaded before show never try to display an ad.
        return false;
    }
}
