/*
 * Tracks item use within a game and performs each item's effect. Each use method updates a count
 * or flag, drives the table or view, decrements that item's stored count in SettingsPrefs, then
 * calls loadLimits so the cached limits match what is stored. reset clears only the counts and
 * flags and leaves the limits alone. The limit fields stay 0 until loadLimits first runs, and the
 * constructor does not call it.
 */
package com.quanetec.beatpoker.item;

import com.quanetec.beatpoker.contract.GameContract;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.listener.Table;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import java.util.HashMap;
import java.util.Map;

public class ItemUsageState {
    /**
     * This per-game cap of 5 is used by both isRefreshLimitReached and isSearchLimitReached.
     */
    private final static int LIMIT_SEARCH = 5;
    private final static int LIMIT_PEEK = LIMIT_SEARCH;

    /**
     * Uses counted since the last reset.
     */
    protected int searchCount;
    protected int refreshCount;
    /**
     * Set when a peek succeeds and cleared only by reset.
     */
    protected boolean peekedOpponent;
    protected boolean peekedTwo;

    /**
     * Cached copies of the remaining counts stored in SettingsPrefs, refreshed by loadLimits.
     */
    protected int refreshSelfLimit;
    protected int searchCardLimit;
    protected int peekOpponentLimit;
    protected int peekTwoLimit;

    public ItemUsageState() {
        reset();
    }

    public void reset() {
        searchCount = 0;
        refreshCount = 0;
        peekedOpponent = false;
        peekedTwo = false;
    }

    /**
     * Builds a new map on each call, keyed by ItemType code; for example, key 3 maps to
     * refreshSelfLimit. Values are whatever loadLimits last read, or 0 before it has run.
     */
    public Map<Integer, Integer> getLimits() {
        Map<Integer, Integer> limits = new HashMap<>();
        limits.put(ItemTypes.ItemType.ITEM_TYPE_REFRESH_SELF_HOLE_CARDS.getValue(), refreshSelfLimit);
        limits.put(ItemTypes.ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL.getValue(), searchCardLimit);
        limits.put(ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD.getValue(), peekOpponentLimit);
        limits.put(ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD.getValue(), peekTwoLimit);
        return limits;
    }

    public int getPeekOpponentLimit() {
        return peekOpponentLimit;
    }

    public int getPeekTwoLimit() {
        return peekTwoLimit;
    }

    public int getRefreshSelfLimit() {
        return refreshSelfLimit;
    }

    public int getSearchCardLimit() {
        return searchCardLimit;
    }

    public boolean isPeekedOpponent() {
        return peekedOpponent;
    }

    public boolean isPeekedTwo() {
        return peekedTwo;
    }

    /**
     * Refresh shares the search cap, so this turns true once refreshCount reaches 5.
     */
    public boolean isRefreshLimitReached() {
        return refreshCount >= LIMIT_SEARCH;
    }

    public boolean isSearchLimitReached() {
        return searchCount >= LIMIT_SEARCH;
    }

    /**
     * Reads with the getName keys, which are the same strings the use methods pass to
     * decreaseCount, so a reload right after a use shows the decremented value.
     */
    public void loadLimits() {
        peekOpponentLimit = SettingsPrefs.getIntValue(ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD.getName());
        peekTwoLimit = SettingsPrefs.getIntValue(ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_TWO_HOLE_CARD.getName());
        refreshSelfLimit = SettingsPrefs.getIntValue(ItemTypes.ItemType.ITEM_TYPE_REFRESH_SELF_HOLE_CARDS.getName());
        searchCardLimit = SettingsPrefs.getIntValue(ItemTypes.ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL.getName());
    }

    /**
     * Bumps the per-game count before the table redeals the actor's hand. Neither
     * isRefreshLimitReached nor the stored count is checked here, and it returns true in every
     * case.
     */
    public boolean refreshSelfHoleCards(Actor actor, Table table, GameContract.GameView displayer) {
        refreshCount++;
        table.refreshOpenHand(actor);
        SettingsPrefs.decreaseCount(ItemTypes.refreshSelfHoleCardsKey, 1);
        loadLimits();
        return true;
    }

    /**
     * A null opponent returns false and changes no flag, view or stored count. The random value
     * picks the card: 0 shows hand card 1 and any other value shows hand card 2. The same value is
     * also passed to the view.
     */
    public boolean peekOpponentHoleCard(GameContract.GameView displayer, Actor opponent) {
        if (opponent != null) {
            peekedOpponent = true;
            int random = RandomUtils.nextInt(2);
            if (random == 0) {
                displayer.showOneHoleCardOfRobot(opponent.getTablePosition(), opponent.getHandCard1(), random);
            } else {
                displayer.showOneHoleCardOfRobot(opponent.getTablePosition(), opponent.getHandCard2(), random);
            }

            SettingsPrefs.decreaseCount(ItemTypes.peekOpponentHoleCardKey, 1);
            loadLimits();
            return true;
        }

        return false;
    }

    /**
     * Follows the same order as refresh: count, show the card, decrement the stored count, reload
     * limits. It always returns true.
     */
    public boolean searchCardInPool(Card card, GameContract.GameView displayer) {
        searchCount++;
        displayer.showOneCardOfPool(card);
        SettingsPrefs.decreaseCount(ItemTypes.searchCardInPoolKey, 1);
        loadLimits();
        return true;
    }

    /**
     * Shows both cards in one view call with no random choice; a null opponent returns false with
     * nothing changed.
     */
    public boolean peekOpponentTwoHoleCards(GameContract.GameView displayer, Actor opponent) {
        if (opponent != null) {
            peekedTwo = true;
            displayer.showTwoHoleCardOfRobot(opponent.getTablePosition(), opponent.getHandCard1(), opponent.getHandCard2());

            SettingsPrefs.decreaseCount(ItemTypes.peekOpponentTwoHoleCardKey, 1);
            loadLimits();
            return true;
        }

        return false;
    }
}
