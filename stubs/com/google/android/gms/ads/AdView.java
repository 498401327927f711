/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no package registry
 * here serves. Only the members the advertising package calls, written from those callers. No ad
 * server exists here: every load fails, reported later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view. With no ad server it stays empty: each load fails on the main looper. */
public class AdView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(new LoadAdError("no ad server for " + mAdUnitId));
            }
        });
    }

    /** Drops any load result still on its way. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** No ad is shown, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }
}
