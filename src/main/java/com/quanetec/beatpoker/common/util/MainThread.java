package com.quanetec.beatpoker.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main looper. Every accessor returns the same instance, so all posts run
 * on the main thread in the order they were posted.
 */
public class MainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler get() {
        return HANDLER;
    }

    public static Handler getInstance() {
        return HANDLER;
    }
}
