/*
 * Sets up process-wide state when the application starts. onCreate fixes the log level and
 * initialises app globals, localized robot names and the player manager. It then starts crash
 * reporting, Firebase and ads in that order. Those three starts look up classes by name through
 * reflection, so a build without one of them only logs an error and does not stop startup. The
 * static context first holds the base context and then the application itself.
 */
package com.quanetec.beatpoker.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.player.RobotProfiles;
import com.quanetec.beatpoker.sdk.SdkHelper;

import java.lang.reflect.Method;

public class BeatPokerApp extends MultiDexApplication {
    private static final String TAG = "[BP]BeatPokerApp";
    private static Context context;

    /**
     * The build flags are fixed constants (not debug, product, not app), so every branch that
     * reads them is decided here.
     */
    public static boolean isDebug() {
        return false;
    }

    public static boolean isProduct() {
        return true;
    }

    public static boolean isApp() {
        return false;
    }


    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Set before super so that getContext returns a context during attach; onCreate later
        // replaces it with the application.
        BeatPokerApp.context = base;
        super.attachBaseContext(base);
    }

    public void initAds() {
        try {
            // The static init(Application, boolean) is invoked with a null receiver. Any failure
            // in the lookup or the call is caught and logged.
            Class<?> clazz = Class.forName("com.quanetec.beatpoker.advertising.ADSManager");
            Method method = clazz.getDeclaredMethod("init", Application.class, boolean.class);
            method.invoke(null, this, isDebug());
            Logger.info(BeatPokerApp.TAG, "initADSManager success isDebug:" + isDebug());
        } catch (Exception e) {
            Logger.error(BeatPokerApp.TAG, "initADSManager error :" + e.toString());
        }
    }

    public void initCrashReport() {
        try {
            Class<?> clazz = Class.forName("com.tencent.bugly.crashreport.CrashReport");
            Method method = clazz.getDeclaredMethod("initCrashReport", Context.class, String.class, boolean.class);
            // Because isProduct returns true, the third argument passed is false.
            method.invoke(null, getApplicationContext(), "YOUR_BUGLY_APP_ID", !isProduct());
            Logger.info(BeatPokerApp.TAG, "initBuglyCrashReport success isDebug:" + !isProduct());
        } catch (Exception e) {
            Logger.error(BeatPokerApp.TAG, "initBuglyCrashReport error :" + e.toString());
        }
    }

    public void initFirebase() {
        try {
            Class<?> clazz = Class.forName("com.quanetec.beatpoker.firebase.FirebaseSdk");
            Method method = clazz.getDeclaredMethod("init", Context.class);
            method.invoke(null, this);
            Logger.info(BeatPokerApp.TAG, "initFireBase success ");
        } catch (Exception e) {
            Logger.error(BeatPokerApp.TAG, "initFireBase error :" + e.toString());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BeatPokerApp.context = this;
        // isProduct returns true, so the level is WARN.
        AppLogger.setLevel(isProduct() ? AppLogger.Level.WARN : AppLogger.Level.VERBOSE);
        String verName = "5.0.0.abroad.product";
        Log.d(TAG, "onCreate versionName:5.0.0.abroad.product APPLICATION_ID:com.quanetec.beatpoker.abroad BUILD_TYPE:product FLAVOR:abroad isProduct:" + isProduct() + " isDebug:" + isDebug() + " isAPP:" + isApp());
        AppGlobals.init(this, isDebug(), isProduct(), verName);
        RobotProfiles.loadLocalizedNames(this);
        PlayerManager.getInstance().init(this);
        // Must follow the PlayerManager init, because the server url is set from the player id
        // that init loads.
        AppGlobals.setServerUrl(PlayerManager.getInstance().getPlayerData().playerId);
        initCrashReport();
        initFirebase();
        initAds();
        SdkHelper.initSdk(this);
    }

}
