/*
 * Holds process-wide static settings that init fills in at startup and other code reads through
 * getters. The server URL is set separately and stays empty until setServerUrl is called.
 */
package com.quanetec.beatpoker.common;

import android.content.Context;

/**
 * Stores the application context and other global settings.
 */
public class AppGlobals {

    private static Context context;
    private static boolean debugMode;
    /**
     * Stays true unless init passes false.
     */
    private static boolean enabled = true;
    private static String channel = "";
    private static String serverUrl = "";

    public static Context getContext() {
        return context;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * debugMode is a Boolean that gets unboxed, so passing null throws NullPointerException;
     * serverUrl is left untouched.
     */
    public static void init(Context context, Boolean debugMode, boolean enabled, String channel) {
        AppGlobals.debugMode = debugMode;
        AppGlobals.context = context;
        AppGlobals.enabled = enabled;
        AppGlobals.channel = channel;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDebugMode(Boolean debugMode) {
        AppGlobals.debugMode = debugMode;
    }

    public static void setServerUrl(String serverUrl) {
        AppGlobals.serverUrl = serverUrl;
    }

}
