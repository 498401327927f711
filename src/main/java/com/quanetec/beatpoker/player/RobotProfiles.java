/*
 * Static holder for the robot display names, the prefix for the default player name, and the
 * lookup from avatar key to drawable. The avatar map is filled once when the class loads, with 31
 * entries keyed "bp_npi_0" to "bp_npi_30". robotNames and defaultPlayerName stay null until
 * loadLocalizedNames runs. PlayerManager.init uses defaultPlayerName to build a fallback nickname.
 */
package com.quanetec.beatpoker.player;

import android.content.Context;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.app.BeatPokerApp;

import java.util.HashMap;
import java.util.Map;

public class RobotProfiles {
    /**
     * Seven names in the order of resources name_robot_1 to name_robot_7; each loadLocalizedNames
     * call replaces the whole array.
     */
    public static String[] robotNames;

    /**
     * Prefix to which PlayerManager.init appends the first two characters of the player id.
     */
    public static String defaultPlayerName;

    // avatar key -> drawable resource
    public static Map<String, Integer> avatarResources = new HashMap<>();

    static {
        // Each key is the prefix joined to the index as text; for example, "bp_npi_" + "7" gives
        // "bp_npi_7", which maps to R.drawable.player_7. A key outside 0 to 30 gets null from get.
        avatarResources.put("bp_npi_" + "0", R.drawable.player_0);
        avatarResources.put("bp_npi_" + "1", R.drawable.player_1);
        avatarResources.put("bp_npi_" + "2", R.drawable.player_2);
        avatarResources.put("bp_npi_" + "3", R.drawable.player_3);
        avatarResources.put("bp_npi_" + "4", R.drawable.player_4);
        avatarResources.put("bp_npi_" + "5", R.drawable.player_5);
        avatarResources.put("bp_npi_" + "6", R.drawable.player_6);
        avatarResources.put("bp_npi_" + "7", R.drawable.player_7);
        avatarResources.put("bp_npi_" + "8", R.drawable.player_8);
        avatarResources.put("bp_npi_" + "9", R.drawable.player_9);
        avatarResources.put("bp_npi_" + "10", R.drawable.player_10);
        avatarResources.put("bp_npi_" + "11", R.drawable.player_11);
        avatarResources.put("bp_npi_" + "12", R.drawable.player_12);
        avatarResources.put("bp_npi_" + "13", R.drawable.player_13);
        avatarResources.put("bp_npi_" + "14", R.drawable.player_14);
        avatarResources.put("bp_npi_" + "15", R.drawable.player_15);
        avatarResources.put("bp_npi_" + "16", R.drawable.player_16);
        avatarResources.put("bp_npi_" + "17", R.drawable.player_17);
        avatarResources.put("bp_npi_" + "18", R.drawable.player_18);
        avatarResources.put("bp_npi_" + "19", R.drawable.player_19);
        avatarResources.put("bp_npi_" + "20", R.drawable.player_20);
        avatarResources.put("bp_npi_" + "21", R.drawable.player_21);
        avatarResources.put("bp_npi_" + "22", R.drawable.player_22);
        avatarResources.put("bp_npi_" + "23", R.drawable.player_23);
        avatarResources.put("bp_npi_" + "24", R.drawable.player_24);
        avatarResources.put("bp_npi_" + "25", R.drawable.player_25);
        avatarResources.put("bp_npi_" + "26", R.drawable.player_26);
        avatarResources.put("bp_npi_" + "27", R.drawable.player_27);
        avatarResources.put("bp_npi_" + "28", R.drawable.player_28);
        avatarResources.put("bp_npi_" + "29", R.drawable.player_29);
        avatarResources.put("bp_npi_" + "30", R.drawable.player_30);
    }

    /**
     * Robot names come from the given context, so calling this again after a locale change reloads
     * them in the new language.
     */
    public static void loadLocalizedNames(Context context) {
        robotNames = new String[]{
                context.getResources().getString(R.string.name_robot_1),
                context.getResources().getString(R.string.name_robot_2),
                context.getResources().getString(R.string.name_robot_3),
                context.getResources().getString(R.string.name_robot_4),
                context.getResources().getString(R.string.name_robot_5),
                context.getResources().getString(R.string.name_robot_6),
                context.getResources().getString(R.string.name_robot_7),
        };
        // Uses BeatPokerApp.getContext() instead of the context parameter, so that application
        // context must already be available when this runs.
        defaultPlayerName = BeatPokerApp.getContext().getResources().getString(R.string.default_name_player);
    }
}
