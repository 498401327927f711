/*
 * Static wrapper over a private SharedPreferences file holding player identity, login and
 * certificate data, last-round record and replay JSON, and the consent result. Getters read
 * through getString, which turns a missing key into an empty string. Setters write through
 * putString, which drops empty input, so clearLoginData is the only removal offered.
 */
package com.quanetec.beatpoker.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quanetec.beatpoker.common.AppGlobals;

public class CorePreferences {

    private static final String PREFERENCE_NAME = "core_preference";

    public static final String KEY_LAST_ROUND_RECORD = "core_last_round_record";
    public static final String KEY_LAST_ROUND_REPLAY = "core_last_round_replay";
    public static final String KEY_FAVORITE_REPLAY_LIST = "app_favorite_replay_item_list";
    public static final String KEY_PLAYER_ID = "core_player_id";
    public static final String KEY_PLAYER_NICK_NAME = "core_player_nick_name";
    public static final String KEY_PLAYER_IMG_PATH = "core_player_img_path";
    public static final String KEY_CERTIFICATE_DATA = "core_certificate_data";
    public static final String KEY_LOGIN_DATA = "core_login_data";
    public static final String KEY_REQUEST_CONSENT_RESULT = "core_request_consent_result";
    /**
     * Built when the class is first loaded, so AppGlobals must already hold a context before any
     * method here runs.
     */
    private static SharedPreferences preferences = AppGlobals.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

    public static String getCertificateData() {
        return getString(KEY_CERTIFICATE_DATA);
    }

    private static String getString(String key) {
        // Returns "" rather than null for a missing key, and putString never stores null, so
        // results are never null.
        return preferences.getString(key, "");
    }

    public static String getLastRoundRecord() {
        return getString(KEY_LAST_ROUND_RECORD);
    }

    public static String getLastRoundReplay() {
        return getString(KEY_LAST_ROUND_REPLAY);
    }


    public static String getLoginData(){
        return getString(KEY_LOGIN_DATA);
    }

    public static String getPlayerId(){
        return getString(KEY_PLAYER_ID);
    }

    public static String getPlayerImgPath(){
        return getString(KEY_PLAYER_IMG_PATH);
    }

    public static String getPlayerNickName(){
        return getString(KEY_PLAYER_NICK_NAME);
    }

    public static String getRequestConsentResult() {
        return getString(KEY_REQUEST_CONSENT_RESULT);
    }

    // Empty values are ignored, leaving the stored value unchanged.
    private static void putString(String key, String value) {
        // TextUtils.isEmpty treats null as empty too, so a setter given null or "" keeps the old
        // value.
        if(TextUtils.isEmpty(value)){
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, but getString sees the new value at once.
        editor.apply();
    }

    public static void setCertificateData(String certificateData) {
        putString(KEY_CERTIFICATE_DATA, certificateData);
    }

    public static void setLastRoundRecord(String json) {
        putString(KEY_LAST_ROUND_RECORD, json);
    }

    public static void setLastRoundReplay(String json) {
        putString(KEY_LAST_ROUND_REPLAY, json);
    }

    public static void setLoginData(String json){
        putString(KEY_LOGIN_DATA, json);
    }

    /**
     * Bypasses putString's empty check by removing the key outright.
     */
    public static void clearLoginData(){
        preferences.edit().remove(KEY_LOGIN_DATA).apply();
    }

    public static void setPlayerId(String playerId){
        putString(KEY_PLAYER_ID, playerId);
    }

    public static void setPlayerImgPath(String playerImgPath){
        putString(KEY_PLAYER_IMG_PATH, playerImgPath);
    }

    public static void setPlayerNickName(String playerNickName){
        putString(KEY_PLAYER_NICK_NAME, playerNickName);
    }

    /**
     * String.valueOf gives "true", "false", or "null" for a null Boolean; none is empty, so each
     * is stored. getRequestConsentResult returns "" before the first call.
     */
    public static void setRequestConsentResult(Boolean result) {
        putString(KEY_REQUEST_CONSENT_RESULT, String.valueOf(result));
    }
  
}
