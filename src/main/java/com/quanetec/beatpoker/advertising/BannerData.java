/*
 * Bundles an activity, a banner container view and a banner adapter so they can be handed together
 * to a deferred banner load.
 */
package com.quanetec.beatpoker.advertising;

import android.app.Activity;
import android.widget.FrameLayout;

import com.quanetec.beatpoker.common.ad.BannerAd;

import java.lang.ref.WeakReference;

public class BannerData {
    /**
     * Held weakly so a queued load does not keep the activity alive; the container and adapter are
     * held strongly.
     */
    private WeakReference<Activity> mActivityRef = null;
    private FrameLayout mAdBannerContainer = null;
    private BannerAd mBannerAdAdapter = null;

    public BannerData(Activity activity, FrameLayout adBannerContainer, BannerAd bannerAdAdapter) {
        mActivityRef = new WeakReference<>(activity);
        mAdBannerContainer = adBannerContainer;
        mBannerAdAdapter = bannerAdAdapter;
    }

    public WeakReference<Activity> getActivityRef() {
        return mActivityRef;
    }

    public FrameLayout getAdBannerContainer() {
        return mAdBannerContainer;
    }

    public BannerAd getBannerAdAdapter() {
        return mBannerAdAdapter;
    }
}
