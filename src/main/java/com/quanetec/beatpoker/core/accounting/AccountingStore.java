/*
 * Persists per-actor poker counters and a profit total as long values in an Android
 * SharedPreferences file, with one key per actor and counter. Each key is the actor id followed by
 * one of the suffix constants, so many actors share one file without clashing. Setters write
 * through an editor with apply. Getters read the key back with 0 as the default, and clear wipes
 * every key in the file at once. The subclass swaps in a different file, so the same accessors
 * serve a second, separate set of counts.
 */
package com.quanetec.beatpoker.core.accounting;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanetec.beatpoker.core.listener.ContextHolder;

public class AccountingStore {

    /**
     * Name of the preferences file opened by the constructor. The subclass replaces the handle
     * with its own file, so this name only governs instances of this class.
     */
    private static final String PREFS_NAME = "user_accounting";
    /**
     * Each suffix is appended to the actor id to form a key: actor "p3" with this suffix gives
     * "p3_user_total_hands_count". Because the suffixes all differ, one actor's counters never
     * overwrite each other, and a null id simply becomes the text "null" in the key.
     */
    private static final String TOTAL_HANDS_SUFFIX = "_user_total_hands_count";
    private static final String WALKS_HANDS_SUFFIX = "_user_walks_hands_count";
    private static final String VOL_PUT_HANDS_SUFFIX = "_user_vol_put_hands_count";
    private static final String PRE_FLOP_3BET_HANDS_SUFFIX = "_user_pre_flop_3bet_hands_count";

    private static final String PRE_FLOP_FALL_TO_3BET_HANDS_SUFFIX = "_user_pre_flop_fall_to_3bet_hands_count";

    private static final String PRE_FLOP_BE_3BET_HANDS_SUFFIX = "_user_pre_flop_be_3bet_hands_count";
    private static final String PRE_FLOP_BE_2BET_HANDS_SUFFIX = "_user_pre_flop_be_2bet_hands_count";
    private static final String PRE_FLOP_RAISE_SUFFIX = "_user_pre_flop_raise_count";
    private static final String POST_FLOP_RAISE_SUFFIX = "_user_post_flop_raise_count";
    private static final String POST_FLOP_BET_SUFFIX = "_user_post_flop_bet_count";
    private static final String POST_FLOP_CALL_SUFFIX = "_user_post_flop_call_count";

    private static final String SHOW_DOWN_HANDS_SUFFIX = "_user_show_down_hands_count";
    private static final String WIN_SHOW_DOWN_HANDS_SUFFIX = "_user_win_show_down_hands_count";

    /**
     * Unlike the counters, the value under this suffix is a running sum of stack changes, so it
     * can be negative.
     */
    private static final String PROFIT_SUFFIX = "_user_profit";


    /**
     * Handle to the open preferences file; it is protected so a subclass can point every inherited
     * getter and setter at another file.
     */
    protected SharedPreferences prefs;

    public AccountingStore() {
        // ContextHolder must already hold a context, since the file is opened here. MODE_PRIVATE
        // keeps the file readable only by this app.
        prefs = ContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Overwrites the stored value rather than adding to it, so callers pass the
     * already-incremented total. apply updates the in-memory map at once and writes to disk in the
     * background, so a getter called right after sees the new value.
     */
    public void setTotalHandsCount(String actorId, long count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + TOTAL_HANDS_SUFFIX, count);
        editor.apply();
    }

    public void setWalksHandsCount(String actorId, long count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + WALKS_HANDS_SUFFIX, count);
        editor.apply();
    }


    public void setWinShowDownHandsCount(String actorId, long count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + WIN_SHOW_DOWN_HANDS_SUFFIX, count);
        editor.apply();
    }


    /**
     * Removes every key in the file, for every actor, not just one actor's counters.
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }


    /**
     * A key that was never written, or was removed by clear, reads as 0, which callers treat as an
     * empty history.
     */
    public long getPostFlopBetCount(String actorId) {
        return prefs.getLong(actorId + POST_FLOP_BET_SUFFIX, 0);
    }

    public long getPostFlopCallCount(String actorId) {
        return prefs.getLong(actorId + POST_FLOP_CALL_SUFFIX, 0);
    }

    public long getPostFlopRaiseCount(String actorId) {
        return prefs.getLong(actorId + POST_FLOP_RAISE_SUFFIX, 0);
    }


    public long getPreFlop3BetCount(String actorId) {
        return prefs.getLong(actorId + PRE_FLOP_3BET_HANDS_SUFFIX, 0);
    }


    public long getPreFlopBe2BetCount(String actorId) {
        return prefs.getLong(actorId + PRE_FLOP_BE_2BET_HANDS_SUFFIX, 0);
    }

    public long getPreFlopBe3BetCount(String actorId) {
        return prefs.getLong(actorId + PRE_FLOP_BE_3BET_HANDS_SUFFIX, 0);
    }

    public long getPreFlopFallTo3BetCount(String actorId) {
        return prefs.getLong(actorId + PRE_FLOP_FALL_TO_3BET_HANDS_SUFFIX, 0);
    }

    public long getPreFlopRaiseCount(String actorId) {
        return prefs.getLong(actorId + PRE_FLOP_RAISE_SUFFIX, 0);
    }


    public long getPreFlopVoluntaryPutHandsCount(String actorId) {
        return prefs.getLong(actorId + VOL_PUT_HANDS_SUFFIX, 0);
    }


    public long getUserProfit(String actorId) {
        return prefs.getLong(actorId + PROFIT_SUFFIX, 0);
    }




    public long getShowDownHandsCount(String actorId) {
        return prefs.getLong(actorId + SHOW_DOWN_HANDS_SUFFIX, 0);
    }


    public long getTotalHandsCount(String actorId) {
        return prefs.getLong(actorId + TOTAL_HANDS_SUFFIX, 0);
    }


    public long getWalksHandsCount(String actorId) {
        return prefs.getLong(actorId + WALKS_HANDS_SUFFIX, 0);
    }

    public long getWinShowDownHandsCount(String actorId) {
        return prefs.getLong(actorId + WIN_SHOW_DOWN_HANDS_SUFFIX, 0);
    }


    /**
     * ==================================================== SETTERS
     **/

    public void setPostFlopBetCount(String actorId, long preFlopBetC) {
        // Uses the same write pattern as the earlier setters: the given total replaces the stored
        // one under this actor's post-flop bet key.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + POST_FLOP_BET_SUFFIX, preFlopBetC);
        editor.apply();
    }


    public void setPostFlopCallCount(String actorId, long preFlopCallC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + POST_FLOP_CALL_SUFFIX, preFlopCallC);
        editor.apply();
    }


    public void setPostFlopRaiseCount(String actorId, long postFlopRaiseC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + POST_FLOP_RAISE_SUFFIX, postFlopRaiseC);
        editor.apply();
    }


    public void setPreFlop3BetCount(String actorId, long preFlop3BetC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + PRE_FLOP_3BET_HANDS_SUFFIX, preFlop3BetC);
        editor.apply();
    }


    public void setPreFlopBe2BetCount(String actorId, long preFlopBe2BetC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + PRE_FLOP_BE_2BET_HANDS_SUFFIX, preFlopBe2BetC);
        editor.apply();
    }


    public void setPreFlopBe3BetCount(String actorId, long preFlopBe3BetC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + PRE_FLOP_BE_3BET_HANDS_SUFFIX, preFlopBe3BetC);
        editor.apply();
    }

    public void setPreFlopFallTo3BetCount(String actorId, long preFlopFallTo3BetC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + PRE_FLOP_FALL_TO_3BET_HANDS_SUFFIX, preFlopFallTo3BetC);
        editor.apply();
    }

    public void setPreFlopRaiseCount(String actorId, long preFlopRaiseC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + PRE_FLOP_RAISE_SUFFIX, preFlopRaiseC);
        editor.apply();
    }


    public void setPreFlopVoluntaryPutHandsCount(String actorId, long preFlopVPHandsC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + VOL_PUT_HANDS_SUFFIX, preFlopVPHandsC);
        editor.apply();
    }


    /**
     * Profit is stored the same way as the counters, so a negative total is kept as is and read
     * back by getUserProfit.
     */
    public void setUserProfit(String actorId, long profit) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + PROFIT_SUFFIX, profit);
        editor.apply();
    }


    public void setShowDownHandsCount(String actorId, long showDownHandsC) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(actorId + SHOW_DOWN_HANDS_SUFFIX, showDownHandsC);
        editor.apply();
    }

}
