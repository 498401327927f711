/*
 * Derives ratio stats from one AccountingStore, either the all-time or the last-game one,
 * depending on what the manager passed in. Each ratio reads a numerator and a denominator from the
 * store and logs both. It returns 0 instead of dividing when the denominator is 0.
 */
package com.quanetec.beatpoker.core.accounting;

import com.quanetec.beatpoker.common.util.Logger;

public class UserStatsCalculator {

    private static final String LOG_TAG = "[BP]UserAnalysis";

    private AccountingStore store;
    public UserStatsCalculator(AccountingStore accountingStore) {
        this.store = accountingStore;
    }

    /**
     * Post-flop bets plus raises, divided by post-flop calls: 6 bets and 4 raises against 5 calls
     * give 2.0, so the result can exceed 1.
     */
    public double getAggFactor(String actorId) {
        double agc = store.getPostFlopBetCount(actorId) + store.getPostFlopRaiseCount(actorId);
        double total = store.getPostFlopCallCount(actorId);
        Logger.debug(LOG_TAG, "getAggFactor agc:" + agc + " total:" + total);
        return total == 0? 0 : agc/total;
    }

    public double getPfr(String actorId) {
        double pfrc = store.getPreFlopRaiseCount(actorId);
        double total = store.getTotalHandsCount(actorId);
        Logger.debug(LOG_TAG, "getPFR pfrc:" + pfrc + " total:" + total);
        return total == 0? 0 : pfrc/total;
    }

    public double get3BetRate(String actorId) {
        double rate3BetC = store.getPreFlop3BetCount(actorId);
        double total = store.getPreFlopBe2BetCount(actorId);
        Logger.debug(LOG_TAG, "get3BetRate rate3BetC:" + rate3BetC + " total:" + total);
        return total == 0? 0 : rate3BetC/total;
    }

    public double getFallTo3BetRate(String actorId) {
        double getFallTo3BetRate = store.getPreFlopFallTo3BetCount(actorId);
        double total = store.getPreFlopBe3BetCount(actorId);
        Logger.debug(LOG_TAG, "getFallTo3BetRate getFallTo3BetRate:" + getFallTo3BetRate + " total:" + total);
        return total == 0? 0 : getFallTo3BetRate/total;
    }

    public long getProfit(String actorId) {
        return store.getUserProfit(actorId);
    }

    public long getTotalHandsCount(String actorId) {
        return store.getTotalHandsCount(actorId);
    }

    /**
     * Voluntary puts minus walks, divided by total hands: 30 puts, 2 walks and 100 hands give
     * 0.28. The cast makes the subtraction run in double.
     */
    public double getVpip(String actorId) {
        double vpc = (double) store.getPreFlopVoluntaryPutHandsCount(actorId) - store.getWalksHandsCount(actorId);
        double total = (double) store.getTotalHandsCount(actorId);
        Logger.debug(LOG_TAG, "getVPIP vpc:" + vpc + " total:" + total);
        return total == 0? 0 : vpc/total;
    }

    /**
     * Share of showdowns won, as wins over showdowns: 3 wins in 8 showdowns give 0.375.
     */
    public double getWtdRate(String actorId) {
        double wtdc = store.getWinShowDownHandsCount(actorId);
        double total = store.getShowDownHandsCount(actorId);
        Logger.debug(LOG_TAG, "getWTD wtdc:" + wtdc + " total:" + total);
        return total == 0? 0 : wtdc/total;
    }

    /**
     * Share of all hands that reached showdown: 8 showdowns in 100 hands give 0.08.
     */
    public double getWtsdRate(String actorId) {
        double wtsdsc = store.getShowDownHandsCount(actorId);
        double total = store.getTotalHandsCount(actorId);
        Logger.debug(LOG_TAG, "getWTSD wtsdsc:" + wtsdsc + " total:" + total);
        return total == 0? 0 : wtsdsc/total;
    }
}
