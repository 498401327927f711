/*
 * Contract for a banner ad: init it once, then load it into a container, and forward the host
 * activity's resume, pause and destroy events to it.
 */
package com.quanetec.beatpoker.common.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public interface BannerAd {
    void init(Context context, boolean isTestDevice, String adUnitId);

    void loadAndShowAd(Activity activity, FrameLayout adContainerView);

    void onActivityResume();

    void onActivityPause();

    void onActivityDestroy();
}
