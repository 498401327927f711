/*
 * Rank table for registry id 2 that puts flush (4) above full house (5) and three of a kind (6)
 * above straight (7). Lookups go through the inherited getRank.
 */
package com.quanetec.beatpoker.core.ranking;

import com.quanetec.beatpoker.core.rules.PokerConstants;

import java.util.HashMap;
import java.util.Map;

public class ThreeBeforeStraightRanking extends HandRanking {

    public ThreeBeforeStraightRanking() {
        // The superclass constructor has already filled a default map, and this assignment
        // discards it. Every type must be listed again here, or getRank returns Integer.MAX_VALUE
        // for it.
        ranks = new HashMap<>();
        ranks.put(PokerConstants.HandType.ROYAL_FLUSH.getValue(), 1);
        ranks.put(PokerConstants.HandType.STRAIGHT_FLUSH.getValue(), 2);
        ranks.put(PokerConstants.HandType.FOUR_OF_A_KIND.getValue(), 3);
        ranks.put(PokerConstants.HandType.FLUSH.getValue(), 4);
        ranks.put(PokerConstants.HandType.FULL_HOUSE.getValue(), 5);
        ranks.put(PokerConstants.HandType.THREE_OF_A_KIND.getValue(), 6);
        ranks.put(PokerConstants.HandType.STRAIGHT.getValue(), 7);
        ranks.put(PokerConstants.HandType.TWO_PAIRS.getValue(), 8);
        // Pair types still tie at 9, and draws tie with high card at 10.
        ranks.put(PokerConstants.HandType.OVER_PAIR.getValue(), 9);
        ranks.put(PokerConstants.HandType.TOP_PAIR_TOP_KICKER.getValue(), 9);
        ranks.put(PokerConstants.HandType.TOP_PAIR.getValue(), 9);
        ranks.put(PokerConstants.HandType.ONE_PAIR.getValue(), 9);
        ranks.put(PokerConstants.HandType.HIGH_CARD.getValue(), 10);
        ranks.put(PokerConstants.HandType.BACKDOOR_FLUSH_DRAW.getValue(), 10);
        ranks.put(PokerConstants.HandType.FLUSH_DRAW.getValue(), 10);
        ranks.put(PokerConstants.HandType.OPEN_ENDED_STRAIGHT_DRAW.getValue(), 10);
        ranks.put(PokerConstants.HandType.GUT_SHOT_STRAIGHT_DRAW.getValue(), 10);
        ranks.put(PokerConstants.HandType.BACKDOOR_STRAIGHT_DRAW.getValue(), 10);
    }
}
