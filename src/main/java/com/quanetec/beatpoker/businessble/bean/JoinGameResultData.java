/*
 * Reply to a join, sent on join_response: an int error code plus the game's rule data and config
 * data, both of which may be left null.
 */
package com.quanetec.beatpoker.businessble.bean;

public class JoinGameResultData {
    public int errorCode;
    public GameRuleData gameRule;
    public GameConfigData gameConfig;

    public JoinGameResultData(){}

    public JoinGameResultData(int errorCode, GameRuleData gameRule, GameConfigData gameConfig) {
        this.errorCode = errorCode;
        this.gameRule = gameRule;
        this.gameConfig = gameConfig;
    }
}
