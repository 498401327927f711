package com.quanetec.beatpoker.advertising;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quanetec.beatpoker.common.ad.BannerAd;

/**
 * Wraps an AdView for one container; init or the three-argument constructor must supply the AdView
 * before loadAndShowAd is called.
 */
public class BannerAdAdapter implements BannerAd {
    private static final String TAG = "[BP]BannerAdAdapter";

    private String mBannerId = "";
    private boolean mIsSmart = false;

    private Activity mActivity = null;
    private FrameLayout mAdContainerView = null;
    private AdView mAdView = null;
    private boolean initialLayoutComplete = false;

    public BannerAdAdapter() {
    }

    public BannerAdAdapter(String bannerId, boolean isSmart, AdView adView) {
        mBannerId = bannerId;
        mIsSmart = isSmart;
        mAdView = adView;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Despite its name this holds the display density, so the division below turns pixels into
        // density-independent units.
        float widthPixels = outMetrics.density;
        float adWidthPixels = mAdContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    /**
     * Must run after layout, since getAdSize reads the container's measured width.
     */
    private void loadBanner() {
        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    @Override
    public void loadAndShowAd(Activity activity, FrameLayout adBannerContainer) {
        mActivity = activity;
        mAdContainerView = adBannerContainer;
        // The view is added before the listener is registered so the first layout pass includes
        // the ad view.
        mAdContainerView.addView(mAdView);
        mAdContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Check to see if the initial layout has completed. If it has, then
                        // load an ad if we haven't already.
                        if (!initialLayoutComplete) {
                            initialLayoutComplete = true;
                            loadBanner();
                        }
                    }
                });
    }

    @Override
    public void onActivityDestroy() {
        if (mAdContainerView != null) {
            mAdContainerView.removeAllViews();
            mAdContainerView = null;
        }
        if (mAdView != null) {
            mAdView.setAdListener(null);
            mAdView.destroy();
            mAdView = null;
        }
        mActivity = null;
    }

    @Override
    public void onActivityPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onActivityResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void init(Context context, boolean isSmart, String bannerId) {
        mBannerId = bannerId;
        mIsSmart = isSmart;

        mAdView = new AdView(context);
        mAdView.setAdUnitId(mBannerId);
    }
}
