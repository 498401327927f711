/*
 * Keeps one app-wide Android Context in a static field, so getContext returns null until init
 * runs.
 */
package com.quanetec.beatpoker.core.listener;

import android.content.Context;

import com.quanetec.beatpoker.core.accounting.UserStatsManager;

public class ContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(Context context) {
        ContextHolder.context = context;
        // Runs after the field is set, so the manager is created once a context is available.
        UserStatsManager.getInstance();
    }
}
