/*
 * A BannerAd that ignores every call. Callers can run the full init, load and lifecycle sequence
 * without checking whether a real ad implementation exists.
 */
package com.quanetec.beatpoker.common.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class NoOpBannerAdAdapter implements BannerAd {
    @Override
    public void init(Context context, boolean childDirected, String adUnitId) {
        // do nothing
    }

    @Override
    public void loadAndShowAd(Activity activity, FrameLayout adContainerView) {
        // do nothing
    }

    @Override
    public void onActivityPause() {
        // do nothing
    }

    @Override
    public void onActivityResume() {
        // do nothing
    }

    @Override
    public void onActivityDestroy() {
        // do nothing
    }
}
