/*
 * Game settings carried inside JoinGameResultData: timing values, game type, robot settings, room
 * id, table position count and a voice toggle. It has fields only.
 */
package com.quanetec.beatpoker.businessble.bean;

public class GameConfigData {
    public int actionTimeOut;
    public int nextRoundDelayTime;
    public int nextActionDelayTime;
    public int gameType;

    public int robotCount;
    public int robotType;
    public int robotHandRange;
    public int playerHandRange;
    public boolean isRobotLearningOn;

    public int roomId;
    public int tablePositionCount;

    public boolean isVoiceOn;
}
