/*
 * Finishes the given activity only when its runtime class is the Google Mobile Ads AdActivity,
 * compared by name with case ignored. Any other activity is only logged, and a null activity is
 * ignored.
 */
package com.quanetec.beatpoker.common.ad2;

import android.app.Activity;

import com.quanetec.beatpoker.common.util.Logger;

public class AdvertisingHelper {

    private static final String TAG = "[BP]AdvertisingApi";

    public static void closeGoogleAdActivity(Activity activity) {
        if (activity != null) {
            String className = activity.getClass().getName();
            Logger.log(TAG, "className:" + className);
            if ("com.google.android.gms.ads.AdActivity".equalsIgnoreCase(className)) {
                activity.finish();
            }
        }
    }

}
