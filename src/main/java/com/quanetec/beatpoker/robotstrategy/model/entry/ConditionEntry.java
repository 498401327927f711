/*
 * Describes when a strategy applies, as five string fields: showdown cards, board, own position,
 * own hole cards and opponent action. Two conditions are equal when all five strings match. The
 * hash and the text form both come from its fastjson serialization.
 */
package com.quanetec.beatpoker.robotstrategy.model.entry;

import com.alibaba.fastjson.JSON;

public class ConditionEntry {
    /**
     * The fields start as empty strings, so a freshly built condition can be compared in equals
     * before every field has been set.
     */
    protected String showdownCards = "";
    protected String board = "";
    protected String selfPosition = "";
    protected String selfHoleCards = "";
    protected String opponentAction = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof ConditionEntry)) return false;

        ConditionEntry that = (ConditionEntry) o;

        // Each comparison is exact and case-sensitive, unlike the case-insensitive name lookups in
        // the rule classes.
        if (!showdownCards.equals(that.showdownCards)) return false;
        if (!board.equals(that.board)) return false;
        if (!selfPosition.equals(that.selfPosition)) return false;
        if (!selfHoleCards.equals(that.selfHoleCards)) return false;
        if (!opponentAction.equals(that.opponentAction)) return false;

        return true;
    }

    public String getBoard() {
        return board;
    }

    public String getOpponentAction() {
        return opponentAction;
    }

    public String getSelfHoleCards() {
        return selfHoleCards;
    }

    public String getSelfPosition() {
        return selfPosition;
    }

    public String getShowdownCards() {
        return showdownCards;
    }

    @Override
    public int hashCode() {
        // Hashes the JSON text from toString. That text is built from the same five getter-backed
        // fields that equals compares.
        return toString().hashCode();
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setOpponentAction(String opponentAction) {
        this.opponentAction = opponentAction;
    }

    public void setSelfHoleCards(String selfHoleCards) {
        this.selfHoleCards = selfHoleCards;
    }

    public void setSelfPosition(String selfPosition) {
        this.selfPosition = selfPosition;
    }

    public void setShowdownCards(String showdownCards) {
        this.showdownCards = showdownCards;
    }

    @Override
    public String toString() {
        // fastjson serializes through the public getters, so all five condition fields appear in
        // the text.
        return JSON.toJSONString(this);
    }
}
