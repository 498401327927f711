/*
 * Copies settings field by field between the business-layer beans (GameConfigData, GameRuleData)
 * and the core game types (GameConfig, GameRule), in both directions. Each pair of methods repeats
 * the same field list, so a field added to one side has to be copied in both methods or it is lost
 * on a round trip. Fields are assigned directly, so any object-valued field ends up shared by the
 * source and the new instance rather than duplicated. A null argument throws NullPointerException
 * at the first field read.
 */
package com.quanetec.beatpoker.core.rules;

import com.quanetec.beatpoker.businessble.bean.GameConfigData;
import com.quanetec.beatpoker.businessble.bean.GameRuleData;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;

public class ConfigConverter {
    /**
     * Builds a new GameConfig on each call; a field not assigned here keeps GameConfig's default
     * value.
     */
    public static GameConfig toGameConfig(GameConfigData data) {
        GameConfig config = new GameConfig();
        config.actionTimeOut = data.actionTimeOut;
        config.nextActionDelayTime = data.nextActionDelayTime;
        config.nextRoundDelayTime = data.nextRoundDelayTime;
        config.robotCount = data.robotCount;
        config.tablePositionCount = data.tablePositionCount;
        config.gameType = data.gameType;
        config.isVoiceOn = data.isVoiceOn;

        config.robotType = data.robotType;
        config.isRobotLearningOn = data.isRobotLearningOn;
        config.playerHandRange = data.playerHandRange;
        config.robotHandRange = data.robotHandRange;
        config.roomId = data.roomId;
        return config;
    }

    /**
     * The exact mirror of toGameConfig, so converting a config there and back gives equal values
     * for the twelve copied fields.
     */
    public static GameConfigData toGameConfigData(GameConfig config) {
        GameConfigData data = new GameConfigData();
        data.actionTimeOut = config.actionTimeOut;
        data.nextActionDelayTime = config.nextActionDelayTime;
        data.nextRoundDelayTime = config.nextRoundDelayTime;
        data.robotCount = config.robotCount;
        data.tablePositionCount = config.tablePositionCount;
        data.gameType = config.gameType;
        data.isVoiceOn = config.isVoiceOn;

        data.robotType = config.robotType;
        data.isRobotLearningOn = config.isRobotLearningOn;
        data.playerHandRange = config.playerHandRange;
        data.robotHandRange = config.robotHandRange;
        data.roomId = config.roomId;
        return data;
    }

    public static GameRule toGameRule(GameRuleData data) {
        GameRule rule = new GameRule();

        rule.smallBlind = data.smallBlind;
        rule.bigBlind = data.bigBlind;
        rule.ante = data.ante;
        rule.isAnteOn = data.isAnteOn;
        // The buy-in fields change name across the boundary: playerBuyIn on the bean is
        // playerBuyInBlind on the rule, and robotBuyIn is robotBuyInBlind.
        rule.playerBuyInBlind = data.playerBuyIn;
        rule.robotBuyInBlind = data.robotBuyIn;
        rule.blindAutoIncreaseTimeByMinute = data.blindAutoIncreaseTimeByMinute;
        rule.dealIndex = data.dealIndex;

        return rule;
    }

    public static GameRuleData toGameRuleData(GameRule rule) {
        GameRuleData data = new GameRuleData();

        data.smallBlind = rule.smallBlind;
        data.bigBlind = rule.bigBlind;
        data.ante = rule.ante;
        data.isAnteOn = rule.isAnteOn;
        // The reverse of the renaming in toGameRule; both methods must change together if either
        // name changes.
        data.playerBuyIn = rule.playerBuyInBlind;
        data.robotBuyIn = rule.robotBuyInBlind;
        data.blindAutoIncreaseTimeByMinute = rule.blindAutoIncreaseTimeByMinute;
        data.dealIndex = rule.dealIndex;

        return data;
    }
}
