/*
 * Shared constants: a log tag prefix, path and colon separators, and a timeout and a day length,
 * both in milliseconds.
 */
package com.quanetec.beatpoker.common.util;

public class AppConstants {

    public static final String LOG_PREFIX = "[BP]";

    public static final String ACTOR_ACTION_TAG = LOG_PREFIX + "ActorAction";

    public static final String PATH_SEPARATOR = "/";

    public static final String WINDOWS_PATH_SEPARATOR = "\\";

    public static final String COLON = ":";

    public static final int TIMEOUT_MILLIS = 30000;

    /**
     * 24 * 3600 * 1000 = 86,400,000 is computed in int and fits, so nothing overflows before
     * widening to long.
     */
    public static final long DAY_MILLIS = 24 * 3600 * 1000;
}
