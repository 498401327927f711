/*
 * Contract for a full-screen app-open ad: init it with a unit id, check isLoaded, then show it
 * with a callback.
 */
package com.quanetec.beatpoker.common.ad.appopen;

import android.app.Activity;
import android.content.Context;

public interface AppOpenAd {
    void init(Context context, String adUnitId);

    void show(Activity activity, FullScreenAdCallback contentCallback);

    boolean isLoaded();
}
