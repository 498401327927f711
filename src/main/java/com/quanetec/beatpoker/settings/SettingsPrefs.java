/*
 * Static access to the app's default SharedPreferences, holding the setting key names plus typed
 * getters that return a fixed default when a key is unset. Writes use apply(), which updates the
 * in-memory values at once and writes to disk in the background. The count helpers read, adjust
 * and rewrite an int under any key. The preferences are bound when the class loads, so the
 * application context must already exist.
 */
package com.quanetec.beatpoker.settings;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.ui.GameConstants;

import java.util.HashSet;
import java.util.Set;

public class SettingsPrefs {
    public static final String KEY_USER_AGREE_APP_PROTOCOL = "settings_user_agree_app_protocol";
    public static final String KEY_LANGUAGE = "settings_language";
    public static final String KEY_PLAY_MUSIC = "settings_play_music";
    public static final String KEY_PLAY_VOICE = "settings_play_voice";
    public static final String KEY_GAME_SPEED = "settings_game_speed";
    public static final String KEY_GAME_BLIND_AUTO_INCREASE = "settings_game_blind_auto_increase";
    public static final String KEY_GAME_ROBOT_TYPE = "settings_game_robot_type";
    public static final String KEY_GAME_ROBOT_LEARNING = "settings_game_robot_learning";
    public static final String KEY_GAME_TABLE_BACKGROUND_COLOR = "settings_game_game_table_background_color";
    public static final String KEY_SHORT_DECK_PLAY_METHOD = "settings_short_deck_play_method";
    public static final String KEY_TEST = "settings_test";
    public static final String KEY_LAST_OPEN_TIME = "settings_last_open_time";
    public static final String KEY_PARTICIPANTS_COUNT = "settings_participants_count";
    public static final String KEY_LAST_RECORD = "settings_last_record";
    public static final String KEY_LAST_REPLAY_LIST = "settings_last_replay_list";
    public static final String KEY_BLIND = "settings_blind";
    public static final String KEY_ANTE = "settings_ante";

    public static final String KEY_PLAYER_BUY_IN = "settings_player_buy_in";
    public static final String KEY_ROBOT_BUY_IN = "settings_robot_buy_in";
    public static final String KEY_PLAYER_HAND_RANGE = "settings_player_hand_range";
    public static final String KEY_ROBOT_HAND_RANGE = "settings_robot_hand_range";

    //other
    public static final String KEY_SERVICE_AGREEMENT = "settings_service_agreement";
    public static final String KEY_PRIVACY_POLICY = "settings_privacy_policy";
    public static final String KEY_FEEDBACK = "settings_feedback";
    public static final String KEY_WATCH_REWARD = "settings_watch_reward";
    public static final String KEY_GAME_RULES = "settings_game_rules";

    public static final String KEY_ITEM_SHOW = "settings_item_show";
    public static final String KEY_FAVORITE = "settings_favorite";

    /**
     * Resolved when the class is first used; the app context has to be available by then.
     */
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BeatPokerApp.getContext());

    private static Set<String> DEFAULT_HAND_RANGE = new HashSet<>();

    static {
        // The default hand range is the single string "-1".
        DEFAULT_HAND_RANGE.add(String.valueOf(-1));
    }

    public static String getShortDeckPlayMethod() {
        return prefs.getString(KEY_SHORT_DECK_PLAY_METHOD, String.valueOf(2));
    }

    public static String getTableBackgroundColor() {
        return prefs.getString(KEY_GAME_TABLE_BACKGROUND_COLOR, GameConstants.DEFAULT_BACKGROUND_COLOR);
    }

    public static boolean isRobotLearning() {
        return prefs.getBoolean(KEY_GAME_ROBOT_LEARNING, true);
    }

    public static int getRobotType() {
        // Stored as a string but returned as an int; a stored value that is not an integer makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(prefs.getString(KEY_GAME_ROBOT_TYPE, String.valueOf(3)));
    }

    public static String getBlindAutoIncrease() {
        return prefs.getString(KEY_GAME_BLIND_AUTO_INCREASE, String.valueOf(2));
    }

    public static String getGameSpeed() {
        return prefs.getString(KEY_GAME_SPEED, String.valueOf(1));
    }

    /**
     * Because apply() updates memory immediately, a getIntValue() call right after sees the new
     * value.
     */
    protected static void saveInt(String name, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.apply();
    }

    /**
     * A missing key counts as 0, so increaseCount("x", 5) on an unset key stores 5. The read and
     * write are separate steps with no locking, and a sum past Integer.MAX_VALUE wraps to a
     * negative number.
     */
    public static void increaseCount(String key, int val) {
        int curCount = getIntValue(key);
        curCount += val;
        saveInt(key, curCount);
    }

    /**
     * Clamped at zero: a count of 3 decreased by 5 is stored as 0.
     */
    public static void decreaseCount(String key, int val) {
        int curCount = getIntValue(key);
        curCount -= val;
        if (curCount < 0) {
            curCount = 0;
        }
        saveInt(key, curCount);
    }

    public static boolean isAnteEnabled() {
        return prefs.getBoolean(KEY_ANTE, true);
    }

    public static String getLanguage() {
        return prefs.getString(KEY_LANGUAGE, "system");
    }

    public static String getBlind() {
        return prefs.getString(KEY_BLIND, String.valueOf(1));
    }

    public static boolean isUserAgreeProtocol() {
        return prefs.getBoolean(KEY_USER_AGREE_APP_PROTOCOL, false);
    }

    public static boolean isPlayVoice() {
        return prefs.getBoolean(KEY_PLAY_VOICE, true);
    }

    public static boolean isPlayMusic() {
        return prefs.getBoolean(KEY_PLAY_MUSIC, true);
    }

    public static long getLastOpenTime() {
        return prefs.getLong(KEY_LAST_OPEN_TIME, 0);
    }

    public static String getParticipantsCount() {
        return prefs.getString(KEY_PARTICIPANTS_COUNT, GameConstants.DEFAULT_PARTICIPANTS);
    }

    /**
     * Defaults to 0 when absent; a key stored with another type makes getInt throw
     * ClassCastException.
     */
    public static int getIntValue(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * Written by DailyOpenRewarder when a daily reward is granted and read back through
     * getLastOpenTime().
     */
    public static void saveLastOpenTime() {
        long curTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAST_OPEN_TIME, curTime);
        editor.apply();
    }

    public static String getPlayerBuyIn() {
        return prefs.getString(KEY_PLAYER_BUY_IN, String.valueOf(100));
    }

    public static String getRobotBuyIn() {
        return prefs.getString(KEY_ROBOT_BUY_IN, String.valueOf(100));
    }

    /**
     * When unset, the shared static default set itself is returned, so changing the returned set
     * would change the default for later calls.
     */
    public static Set<String> getPlayerHandRange() {
        return prefs.getStringSet(KEY_PLAYER_HAND_RANGE, DEFAULT_HAND_RANGE);
    }

    public static Set<String> getRobotHandRange() {
        return prefs.getStringSet(KEY_ROBOT_HAND_RANGE, DEFAULT_HAND_RANGE);
    }

    public static void setUserAgreeProtocol() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_USER_AGREE_APP_PROTOCOL, true);
        editor.apply();
    }
}
