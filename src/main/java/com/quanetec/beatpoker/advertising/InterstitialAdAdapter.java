/*
 * Wraps interstitial loading and showing from Google Mobile Ads behind the InterstitialAd
 * interface, forwarding SDK events to one FullScreenContentListener. Each load posts a timeout
 * runnable on the main-thread handler; if the SDK answers first the runnable is removed, and if
 * the timeout fires first mIsLoadTimeOut makes the late SDK result be ignored. A loaded ad stays
 * in mInterstitialAd until it is dismissed, fails to show, or is destroyed. init must run before
 * loading, since load reads mContext and mAdId.
 */
package com.quanetec.beatpoker.advertising;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quanetec.beatpoker.common.ads.FullScreenContentListener;
import com.quanetec.beatpoker.common.ads.InterstitialAd;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.MainThread;

public class InterstitialAdAdapter implements InterstitialAd {
    private static final String TAG = "[BP]InterstitialAd";
    // 如果超过3秒广告没有打开唤起，则取消广告
    protected long mTimeOut = 3000;
    protected com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd = null;
    /**
     * Set when the current load times out and cleared when the next load starts, so only the
     * timed-out load's result is ignored.
     */
    protected boolean mIsLoadTimeOut = false;

    protected String mAdId = null;
    protected Context mContext = null;
    protected FullScreenContentListener mAdListener = null;

    /**
     * There is one instance per adapter, so removeCallbacks with it cancels whatever timeout this
     * adapter has posted.
     */
    protected LoadTimeOutRunnable mLoadTimeOutRunnable = new LoadTimeOutRunnable();

    /**
     * Drops the listener and detaches the SDK callback, so no later SDK event reaches the caller;
     * isLoaded returns false afterwards.
     */
    public void destroyAd() {
        Log.d(TAG, "destroyAd mAdListener:" + mAdListener);

        mAdListener = null;
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(null);
        }

        mInterstitialAd = null;
    }

    @Override
    public void init(Context context, String adId, long timeOut) {
        mAdId = adId;
        mContext = context;
        // Re-initializing discards any loaded ad, so isLoaded is false until the next load
        // succeeds.
        mInterstitialAd = null;
        mTimeOut = timeOut;
    }

    @Override
    public boolean isLoaded() {
        return mInterstitialAd != null;
    }

    @Override
    public void load(FullScreenContentListener listener) {
        load(listener, null /* activity */, false);
    }

    @Override
    public void loadAndShow(Activity activity, FullScreenContentListener listener) {
        Log.d(TAG, "loadAndShow listener:" + listener);
        // With no cached ad this starts a load that shows the ad on success; otherwise the cached
        // ad is shown at once.
        if (!isLoaded()) {
            load(listener, activity, true);
            return;
        }
        show(activity, listener);
    }

    private static class LoadTimeOutRunnable implements Runnable {
        InterstitialAdAdapter mAdAdapter = null;

        @Override
        public void run() {
            // 超时处理
            if (mAdAdapter != null) {
                mAdAdapter.onLoadTimeout();
            }
            // Clearing the reference after running means a posted timeout acts at most once per
            // setListener call.
            mAdAdapter = null;
        }

        public void setListener(InterstitialAdAdapter adAdapter) {
            mAdAdapter = adAdapter;
        }
    }

    /**
     * Marks the current load as timed out so its late SDK result is ignored, reports failure to
     * the listener, then clears the listener and any ad.
     */
    public void onLoadTimeout() {
        mIsLoadTimeOut = true;
        if (mAdListener != null) {
            mAdListener.onAdFailedToLoad("load timeout");
        }
        destroyAd();
    }

    @Override
    public void show(Activity activity, FullScreenContentListener listener) {
        Logger.debug(TAG, "show listener:" + listener + " isLoaded:" + isLoaded() + " activity:" + activity);

        // The listener is replaced even when nothing is loaded, so the not-loaded failure goes to
        // the new listener.
        mAdListener = listener;
        if (isLoaded()) {
            mInterstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d("TAG", "The ad was onAdClicked.");
                        if (mAdListener != null) {
                            mAdListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Logger.debug("TAG", "The ad was dismissed.");
                        // Clearing the ad after dismissal means each loaded interstitial is shown
                        // once; a new load is needed before the next show.
                        mInterstitialAd = null;
                        if (mAdListener != null) {
                            mAdListener.onAdDismissedFullScreenContent();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        if (mAdListener != null) {
                            mAdListener.onAdFailedToShowFullScreenContent(adError.toString());
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("TAG", "The ad was onAdImpression.");
                        if (mAdListener != null) {
                            mAdListener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "The ad was shown.");
                        if (mAdListener != null) {
                            mAdListener.onAdShowedFullScreenContent();
                        }
                    }
                });

            // The callback is attached before show so events from this display are forwarded to
            // mAdListener.
            mInterstitialAd.show(activity);
        } else if (mAdListener != null) {
            mAdListener.onAdFailedToShowFullScreenContent("not loaded");
        }
    }

    protected void load(
            FullScreenContentListener listener, Activity activity, boolean isShowOnLoaded) {
        Logger.debug(TAG, "load mAdListener:" + listener);

        mAdListener = listener;
        // Reset here so a flag left by an earlier timed-out load does not make this load's result
        // be ignored.
        mIsLoadTimeOut = false;
        // The runnable needs this adapter to call back; e.g. with mTimeOut 3000, no SDK result
        // within 3 s calls onLoadTimeout.
        mLoadTimeOutRunnable.setListener(this);
        // 延时触发
        MainThread.getHandler().postDelayed(mLoadTimeOutRunnable, mTimeOut);

        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                mContext,
                mAdId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        Logger.debug(TAG, "onAdLoaded mIsLoadTimeOut:" + mIsLoadTimeOut + " isShowOnLoaded:" + isShowOnLoaded);

                        // A result arriving after the timeout is dropped; the listener was already
                        // told of failure and cleared.
                        if (mIsLoadTimeOut) {
                            return;
                        }

                        mInterstitialAd = interstitialAd;
                        MainThread.getHandler().removeCallbacks(mLoadTimeOutRunnable);

                        if (mAdListener != null) {
                            mAdListener.onAdLoaded();
                        }

                        // isShowOnLoaded and activity come from this load call, so loadAndShow
                        // shows right after loading while plain load only caches the ad.
                        if (isShowOnLoaded) {
                            show(activity, listener);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Logger.error(TAG, loadAdError.getMessage());
                        if (mIsLoadTimeOut) {
                            // 已经处理超时了，不再传回给回调后续处理了
                            return;
                        }

                        // Cancels the pending timeout so it cannot report a second failure for
                        // this load.
                        MainThread.getHandler().removeCallbacks(mLoadTimeOutRunnable);

                        mInterstitialAd = null;
                        if (mAdListener != null) {
                            mAdListener.onAdFailedToLoad(loadAdError.toString());
                        }
                    }
                });
    }
}
