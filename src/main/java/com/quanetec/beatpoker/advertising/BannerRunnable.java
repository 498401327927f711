/*
 * Runs a deferred banner load, skipping it when no data was given or the activity is gone, then
 * asks the adapter to load and show into the container.
 */
package com.quanetec.beatpoker.advertising;

import android.app.Activity;

public class BannerRunnable<T extends BannerData> implements Runnable {
    private T mBannerData;

    public BannerRunnable(T bannerData) {
        mBannerData = bannerData;
    }

    @Override
    public void run() {
        if (mBannerData == null) {
            return;
        }
        Activity activity = mBannerData.getActivityRef().get();
        if (activity == null) {
            return;
        }

        mBannerData.getBannerAdAdapter().loadAndShowAd(
                activity,
            mBannerData.getAdBannerContainer());
    }
}
