package com.quanetec.beatpoker.ui;

/**
 * Build-flavour switches read by the screens.
 */
public class ConfigUtil {

    /**
     * The abroad build offers no cash reward, so its section on the feedback screen is hidden.
     */
    public static boolean isCashRewardHidden() {
        return true;
    }
}
