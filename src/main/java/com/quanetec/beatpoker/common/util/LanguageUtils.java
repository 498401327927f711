/*
 * Holds two language string constants, "system" and the default "en", plus a log tag.
 */
package com.quanetec.beatpoker.common.util;

public class LanguageUtils {
    private static final String LOG_TAG = AppConstants.LOG_PREFIX + "LanguageUtils";

    public static final String SYSTEM_LANGUAGE = "system";
    public static final String DEFAULT_LANGUAGE = "en";

}
