/*
 * Rule values carried in JoinGameResultData: blinds, ante, buy-ins, the blind increase interval in
 * minutes, and a deal index.
 */
package com.quanetec.beatpoker.businessble.bean;

public class GameRuleData {
    public int bigBlind;
    public int smallBlind;
    public int ante;
    public boolean isAnteOn;
    public int robotBuyIn;
    public int playerBuyIn;
    public int blindAutoIncreaseTimeByMinute;
    public int dealIndex;
}
