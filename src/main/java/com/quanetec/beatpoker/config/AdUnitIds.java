/*
 * Holds five ad unit id strings, chosen once by the debug flag when the class loads.
 * BeatPokerApp.isDebug returns false, so the second branch is the one used.
 */
package com.quanetec.beatpoker.config;

import com.quanetec.beatpoker.app.BeatPokerApp;

public class AdUnitIds {

    public static String adUnitIdOne;
    public static String adUnitIdTwo;
    public static String adUnitIdThree;
    public static String adUnitIdFour;
    public static String adUnitIdFive;

    static {
        // In this branch ids two and three share one value, and ids one, four and five share
        // another.
        if (BeatPokerApp.isDebug()) {
            adUnitIdOne = "ca-app-pub-3940256099942544/1033173712";
            adUnitIdTwo = "ca-app-pub-3940256099942544/6300978111";
            adUnitIdThree = "ca-app-pub-3940256099942544/6300978111";
            adUnitIdFour = "ca-app-pub-3940256099942544/1033173712";
            adUnitIdFive = "ca-app-pub-3940256099942544/1033173712";
        } else {
            adUnitIdOne = "YOUR_AD_UNIT_ID_1";
            adUnitIdTwo = "YOUR_AD_UNIT_ID_2";
            adUnitIdThree = "YOUR_AD_UNIT_ID_3";
            adUnitIdFour = "YOUR_AD_UNIT_ID_4";
            adUnitIdFive = "YOUR_AD_UNIT_ID_5";
        }
    }

}
