/*
 * Holds blind, ante, buy-in, blind-increase and deal-position settings as public mutable fields.
 */
package com.quanetec.beatpoker.core.data;

public class GameRule {
    /**
     * 小盲
     */
    public int smallBlind;

    /**
     * 大盲
     */
    public int bigBlind;

    /**
     * 前注
     */
    public int ante;

    /**
     * 用户买入筹码
     */
    public int playerBuyInBlind;

    /**
     * 机器人买入筹码
     */
    public int robotBuyInBlind;

    /**
     * 盲注自动增加时间
     */
    public int blindAutoIncreaseTimeByMinute;

    /**
     * 发牌位置
     */
    public int dealIndex;

    /**
     * 是否启用前注
     */
    public boolean isAnteOn;

    public GameRule() {
        // Gives small blind 1, big blind 2, ante 1, a blind increase time of 2 minutes and the
        // ante switched off. Both buy-in fields stay 0 because the delegated constructor never
        // sets them.
        this(1, 2, 1, 2, false);
    }

    @Override
    public String toString() {
        return "GameRule{" + "smallBlind=" + smallBlind + ", bigBlind=" + bigBlind + ", ante="
                + ante + ", playerBuyIn=" + playerBuyInBlind + ", robotBuyIn=" + robotBuyInBlind
                + ", blindAutoIncreaseTimeByMinute=" + blindAutoIncreaseTimeByMinute + ", dealIndex="
                + dealIndex + '}';
    }

    public GameRule(int smallBlind, int bigBlind, int ante, int blindAutoIncreaseTimeByMin,
            boolean isAnteOn) {
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
        this.blindAutoIncreaseTimeByMinute = blindAutoIncreaseTimeByMin;
        // The deal position always starts at 0, since no constructor takes it as a parameter.
        this.dealIndex = 0;
        this.isAnteOn = isAnteOn;
    }
}
