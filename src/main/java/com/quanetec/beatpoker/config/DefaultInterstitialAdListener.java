/*
 * Full-screen ad listener that closes its activity once the ad is over. A load failure, a show
 * failure and a dismissal each finish the activity, while load, show, impression and click only
 * log. The activity is held through a weak reference, so the listener does not keep it alive. If
 * the activity has already been collected, these events only log.
 */
package com.quanetec.beatpoker.config;

import android.app.Activity;

import com.quanetec.beatpoker.common.ads.FullScreenContentListener;
import com.quanetec.beatpoker.common.util.Logger;

import java.lang.ref.WeakReference;

public class DefaultInterstitialAdListener implements FullScreenContentListener {

    private final static String TAG = "[BP]DefaultInterstitialAdListener";
    /**
     * May return null after the activity is collected, so every use checks for null before
     * finishing it.
     */
    protected WeakReference<Activity> mActivityRef;

    public DefaultInterstitialAdListener(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onAdLoaded() {
        Logger.info(TAG, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(String loadAdError) {
        // A failed load finishes the activity just as a dismissal does, so the screen does not
        // stay open waiting for this ad.
        Activity activity = mActivityRef.get();
        Logger.info(TAG, "onAdFailedToLoad loadAdError:" + loadAdError + " activity:" + activity);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.info(TAG, "onAdShowedFullScreenContent");
    }

    @Override
    public void onAdImpression() {
        Logger.info(TAG, "onAdImpression");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Activity activity = mActivityRef.get();
        Logger.info(TAG, "onAdDismissedFullScreenContent activity:" + activity);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(String adError) {
        Activity activity = mActivityRef.get();
        Logger.info(TAG, "onAdFailedToShowFullScreenContent adError:" + adError + " activity:" + activity);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onAdClicked() {
        Logger.info(TAG, "onAdClicked");
    }
}
