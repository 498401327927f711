package com.quanetec.beatpoker.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales an activity's display metrics so that its layout is inflated at a fixed design size,
 * whatever the screen's real density.
 */
public class ScreenAdapter {
    /**
     * The shorter screen side, in dp, that the layouts are designed for. The shorter side is used
     * so the result does not depend on the orientation at the time of the call.
     */
    private static final float DESIGN_SHORT_SIDE_DP = 360f;

    /**
     * Must run before setContentView. The size is read from the application's metrics, whose
     * pixel counts this method never changes, so repeated calls give the same result.
     */
    public static void adapt(Context appCtx, Activity activity) {
        DisplayMetrics appMetrics = appCtx.getResources().getDisplayMetrics();
        float fontScale = appCtx.getResources().getConfiguration().fontScale;
        float targetDensity = Math.min(appMetrics.widthPixels, appMetrics.heightPixels) / DESIGN_SHORT_SIDE_DP;

        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetDensity * fontScale;
        activityMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }
}
