/*
 * Holds the local player's identity in an eagerly created singleton. init fills the shared
 * PlayerData from CorePreferences and generates and stores any missing id, name or avatar, so
 * later launches reuse them. The setters update both the in-memory data and the stored preference.
 * init must run before playerData is read, and RobotProfiles.loadLocalizedNames must run before it
 * whenever a default name has to be built.
 */
package com.quanetec.beatpoker.player;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.data.PlayerData;
import com.quanetec.beatpoker.ui.ResourceUtils;

import java.util.UUID;

public class PlayerManager {
    private static final String TAG = "[BP]PlayerManager";
    protected static PlayerManager INSTANCE = new PlayerManager();

    protected PlayerData playerData = new PlayerData();

    protected PlayerManager() {

    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public void init(Context context) {
        playerData.playerId = CorePreferences.getPlayerId();
        if (TextUtils.isEmpty(playerData.playerId)) {
            // Reads ANDROID_ID through Settings.System using the Secure constant; if that comes
            // back empty, a random UUID string is used instead.
            String androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidID)) {
                Logger.log(TAG, "Settings.System.getString empty");
                androidID = UUID.randomUUID().toString();
            }

            playerData.playerId = androidID;
            CorePreferences.setPlayerId(playerData.playerId);  // cache
        }

        playerData.playerName = CorePreferences.getPlayerNickName();
        if (TextUtils.isEmpty(playerData.playerName)) {
            // Appends the first two characters of the id; for example, id "9f3a…" gives
            // defaultPlayerName + "9f". If defaultPlayerName is still null, the concatenation
            // gives "null9f". An id shorter than two characters would make substring throw.
            playerData.playerName = RobotProfiles.defaultPlayerName +
                    playerData.playerId.substring(0, 2); // default, based on id
            CorePreferences.setPlayerNickName(playerData.playerName);
        }

        playerData.playerImgPath = CorePreferences.getPlayerImgPath();
        if (TextUtils.isEmpty(playerData.playerImgPath)) {
            // The avatar key is chosen once and then stored, so it stays the same across launches.
            playerData.playerImgPath = ResourceUtils.randomPlayerImageKey();    // random avatar
            CorePreferences.setPlayerImgPath(playerData.playerImgPath);
        }

        Logger.log(TAG, "init mPlayerData:" + playerData);
    }

    /**
     * The setters write through to CorePreferences, so the next init reads these values back.
     */
    public void setPlayerImgPath(String playerImgPath) {
        this.playerData.playerImgPath = playerImgPath;
        CorePreferences.setPlayerImgPath(playerImgPath);
    }

    public void setPlayerName(String playerName) {
        this.playerData.playerName = playerName;
        CorePreferences.setPlayerNickName(playerName);
    }
}
