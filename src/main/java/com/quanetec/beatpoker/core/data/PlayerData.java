/*
 * Holds a player's id, display name and image path as public strings, all null until assigned.
 */
package com.quanetec.beatpoker.core.data;

public class PlayerData {
    public String playerId;
    public String playerName;
    public String playerImgPath;

    @Override
    public String toString() {
        return "PlayerData{" + "playerId='" + playerId + '\'' + ", playerName='" + playerName + '\''
                + ", playerImgPath='" + playerImgPath + '\'' + '}';
    }
}
