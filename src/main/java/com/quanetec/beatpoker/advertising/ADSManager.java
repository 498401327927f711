/*
 * Starts the Google Mobile Ads SDK for the application and, only when debug is true, registers a
 * fixed test device so ad requests from it get test ads.
 */
package com.quanetec.beatpoker.advertising;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.quanetec.beatpoker.common.util.Logger;

import java.util.Arrays;
import java.util.List;

public class ADSManager {

    private static final String TAG = "[BP]ADSManager";

    /**
     * Initialization runs asynchronously and its listener only logs the status, so callers get no
     * signal when it completes; the test-device configuration is applied right after initialize is
     * called, without waiting for it.
     */
    public static void init(Application application, boolean debug) {
        // AdMob
        MobileAds.initialize(application,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Logger.debug(TAG, "onInitializationComplete initializationStatus:" + initializationStatus);
                    }
                });

        // When debug is false this method leaves the SDK's request configuration unchanged.
        if (debug) {
            // 真机测试设置
            List<String> testDeviceIds = Arrays.asList("C917AD69F7D0F27F4D7348FDE375F176");
            RequestConfiguration configuration = new RequestConfiguration.Builder()
                                    .setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }

    }




}
