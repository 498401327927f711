/*
 * Captures one user's counters as plain public longs, read once from an AccountingStore in the
 * constructor. The values are never refreshed, so later changes in the store are seen only by a
 * newly built instance. The counters cover total and walk hands, preflop and postflop actions,
 * showdowns won and played, and profit.
 */
package com.quanetec.beatpoker.core.data;

import com.quanetec.beatpoker.core.accounting.AccountingStore;

/**
 * 从 AccountingStore 读取的用户统计数据
 *
 */
public class UserAccountingData {
    public long totalHandsCount;
    /**
     * <P>walk 手牌数</P>
     */
    public long walksHandsCount;

    /**
     * <P>翻牌前自愿入池的手牌数</P>
     */
    public long preFlopVoluntaryPutHandsCount;

    /**
     * <p>翻牌前3bet次数</p>
     * <P>翻牌前在第一次raise后再次raise的次数</p>
     */
    public long preFlop3BetCount;

    /**
     * <P>翻牌前面对2bet的次数</P>
     */
    public long preFlopBe2BetCount;
    /**
     * <P>翻牌前面对3bet后弃牌的次数</p>
     */
    public long preFlopFallTo3BetCount;
    /**
     * <p>翻牌前面对3bet的次数</p>
     */
    public long preFlopBe3BetCount;

    /**
     * <p>翻牌前raise</p>
     */
    public long preFlopRaiseCount;


    /**
     * <p>翻牌后raise</p>
     */

    public long postFlopRaiseCount;

    /**
     * <p>翻牌后下注次数</p>
     */
    public long postFlopBetCount;

    /**
     * <p>翻牌后面对下注选择跟注</p>
     */

    public long postFlopCallCount;

    /**
     * <P>摊牌次数</P>
     */
    public long showDownHandsCount;

    /**
     * <P>赢得摊牌次数</P>
     */
    public long winShowDownHandsCount;

    /**
     * <p>个人输赢</p>
     */
    public long userProfit;

    /**
     * Makes fourteen store lookups with the same userName, one per field, in field order. If any
     * lookup throws, the object is not created, and a null store fails on the first line with
     * NullPointerException.
     */
    public UserAccountingData(AccountingStore accountingStore, String userName) {
        this.totalHandsCount = accountingStore.getTotalHandsCount(userName);
        this.walksHandsCount = accountingStore.getWalksHandsCount(userName);
        this.preFlopVoluntaryPutHandsCount = accountingStore.getPreFlopVoluntaryPutHandsCount(userName);

        this.preFlop3BetCount = accountingStore.getPreFlop3BetCount(userName);
        this.preFlopBe2BetCount = accountingStore.getPreFlopBe2BetCount(userName);
        this.preFlopFallTo3BetCount = accountingStore.getPreFlopFallTo3BetCount(userName);
        this.preFlopBe3BetCount = accountingStore.getPreFlopBe3BetCount(userName);
        this.preFlopRaiseCount = accountingStore.getPreFlopRaiseCount(userName);

        this.postFlopRaiseCount = accountingStore.getPostFlopRaiseCount(userName);
        this.postFlopBetCount = accountingStore.getPostFlopBetCount(userName);
        this.postFlopCallCount = accountingStore.getPostFlopCallCount(userName);

        this.showDownHandsCount = accountingStore.getShowDownHandsCount(userName);
        this.winShowDownHandsCount = accountingStore.getWinShowDownHandsCount(userName);
        this.userProfit = accountingStore.getUserProfit(userName);
    }
}
