/*
 * Data sent on join_game and passed to TableListener.onJoinGame: the joining actor's id, name and
 * image path plus an int versionCode.
 */
package com.quanetec.beatpoker.businessble.bean;

public class JoinGameData {
    public int versionCode;
    public String imgPath;
    public String actorId;
    public String actorName;

    public JoinGameData(){}
    public JoinGameData(int versionCode, String imgPath, String actorId, String actorName) {
        this.versionCode = versionCode;
        this.imgPath = imgPath;
        this.actorId = actorId;
        this.actorName = actorName;
    }
}
