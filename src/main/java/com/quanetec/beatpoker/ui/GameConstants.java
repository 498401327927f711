/*
 * Game-wide constants for player and seat counts, bets, rounds, animation timing, request codes,
 * avatar ids and setting defaults. Most are compile-time literals. DEFAULT_BACKGROUND_COLOR is
 * read from a string resource when the class loads, so it needs the app context and keeps the
 * first value it reads for the life of the process.
 */
package com.quanetec.beatpoker.ui;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.app.BeatPokerApp;

public class GameConstants {
    public static final int MAX_PLAYERS = 8;
    public static final int MIN_PLAYERS = 2;

    /**
     * The same value as PermissionUtils.REQUEST_CODE.
     */
    public static final int REQUEST_CODE_PERMISSION = 0x02D4;

    public static final int MIN_BLIND = 0;
    public static final int MAX_ROUNDS = 30;
    public static final int MIN_BET = 5;
    public static final int MAX_BET = 50;

    public static final int ANIMATION_DURATION_MS = 300;

    public static final int BLIND_STEP = 1;
    public static final String INFINITE_MODE = "infinite";
    public static final int BLIND_LEVEL_THREE = 2;
    public static final int BLIND_LEVEL_TWO = 2;

    public static final String EARN_ITEM = "earn_item";

    public static final int ROUND_COUNT_HIGH = 6;
    public static final int ROUND_COUNT_MID = 4;
    public static final int ROUND_COUNT_LOW = 2;

    public static final int SEAT_COUNT_HIGH = 7;
    public static final int SEAT_COUNT_MID = 5;
    public static final int SEAT_COUNT_LOW = 3;

    public static final int DEFAULT_LEVEL = 1;
    public static final int DEFAULT_MODE = 1;

    public static final String ROBOT_AS_PLAYER = "robotAsPlayer";
    public static final String SEPARATOR = "|";


    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String PROJECT_ID = "YOUR_PROJECT_ID";

    /**
     * Read once at class load; a later locale or configuration change does not update it.
     */
    public static final String DEFAULT_BACKGROUND_COLOR = BeatPokerApp.getContext().getString(R.string.settings_default_gametable_background_color);

    public static final String PLAYER_IMAGE_PREFIX = "bp_npi_";
    /**
     * Gives "bp_npi_0", in the same form ResourceUtils.randomPlayerImageKey() builds.
     */
    public static final String DEFAULT_PLAYER_IMAGE_ID = PLAYER_IMAGE_PREFIX + "0";

    /**
     * A string default, matching MAX_PLAYERS, used by SettingsPrefs.getParticipantsCount().
     */
    public static final String DEFAULT_PARTICIPANTS = "8";

    public static final String EARN_ITEM_TYPE = "earn_item_type";

    public static final String PAID_FLAG = "paid";
    public static final int SCOPE_SINGLE = 1;
    public static final int SCOPE_MULTI = 2;
    public static final int SCOPE_NONE = 0;
}
