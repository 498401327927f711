/*
 * Tests how two cards relate (same rank, same suit, the wasOneNumberBigger relation, or same suit
 * together with that relation) and checks a bit flag built from the PokerConstants FLAG_ values.
 * matchesOpenFlags is the entry point. Each flag bit switches on one test, and the cards match
 * when any switched-on test passes. Every card test returns false when either card is null. A flag
 * equal to FLAG_ALL still matches null cards, because that check never looks at them.
 */
package com.quanetec.beatpoker.core.rules;

import com.quanetec.beatpoker.core.data.Card;

public class OpenHandUtil {

    private static final String TAG = "[BP]OpenHandUtil";

    /**
     * True when either card is wasOneNumberBigger than the other. When exactly one card is an ace,
     * that ace is also tested as the copy returned by copyAceOther, so both of its values are
     * tried.
     */
    public static boolean hasDifferentRank(Card payload, Card observed) {
        boolean result = false;
        if (payload == null || observed == null) {
            result = false;
        } else if (payload.wasAce() && observed.wasAce()) {
            result = false;
        } else if (payload.wasAce()) {
            // The ace is tried as it stands against the other card, then the other card is tried
            // against the ace's copyAceOther copy.
            result = payload.wasOneNumberBigger(observed)
                    || observed.wasOneNumberBigger(payload.copyAceOther());
        } else if (observed.wasAce()) {
            result = observed.wasOneNumberBigger(payload)
                    || payload.wasOneNumberBigger(observed.copyAceOther());
        } else {
            result = payload.wasOneNumberBigger(observed) || observed.wasOneNumberBigger(payload);
        }

        return result;
    }

    public static boolean hasSameRank(Card payload, Card observed) {
        boolean result = false;
        if (payload == null || observed == null) {
            result = false;
        } else if (payload.number == observed.number) {
            result = true;
        }

        return result;
    }

    public static boolean hasSameSuit(Card payload, Card observed) {
        boolean result = false;
        if (payload == null || observed == null) {
            result = false;
        } else if (payload.color == observed.color) {
            result = true;
        }

        return result;
    }

    /**
     * FLAG_ALL is -1, with every bit set, so only a flag of exactly -1 passes. For example, flag 3
     * gives 3 & -1 = 3, which is not -1.
     */
    public static boolean isAllFlag(int flag) {
        return (flag & PokerConstants.FLAG_ALL) == PokerConstants.FLAG_ALL;
    }

    public static boolean isDiffRankFlag(int flag) {
        return (flag & PokerConstants.FLAG_DIFF_RANK) == PokerConstants.FLAG_DIFF_RANK;
    }

    public static boolean isSameRankFlag(int flag) {
        return (flag & PokerConstants.FLAG_SAME_RANK) == PokerConstants.FLAG_SAME_RANK;
    }

    /**
     * Both cards must share a colour and also pass hasDifferentRank; null cards fail at the first
     * test.
     */
    public static boolean isSameSuitDifferentRank(Card payload, Card observed) {
        return hasSameSuit(payload, observed) && hasDifferentRank(payload, observed);
    }

    public static boolean isSameSuitFlag(int flag) {
        return (flag & PokerConstants.FLAG_SAME_SUIT) == PokerConstants.FLAG_SAME_SUIT;
    }

    public static boolean isSuitedDiffRankFlag(int flag) {
        return (flag & PokerConstants.FLAG_SUITED_DIFF_RANK) == PokerConstants.FLAG_SUITED_DIFF_RANK;
    }

    /**
     * Example: with flag 3 (FLAG_SAME_RANK | FLAG_SAME_SUIT), two cards of one colour match even
     * if their numbers differ. With flag -1 the first check short-circuits, so no card test runs.
     */
    public static boolean matchesOpenFlags(Card payload, Card observed, int flag) {
        boolean matches = isAllFlag(flag)
                || (isSameRankFlag(flag) && hasSameRank(payload, observed))
                || (isSameSuitFlag(flag) && hasSameSuit(payload, observed))
                || (isDiffRankFlag(flag) && hasDifferentRank(payload, observed))
                || (isSuitedDiffRankFlag(flag) && isSameSuitDifferentRank(payload, observed));

        return matches;
    }

}
