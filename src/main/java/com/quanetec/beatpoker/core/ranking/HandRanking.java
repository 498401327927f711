/*
 * Maps each hand type to a strength rank, where 1 is strongest and 10 weakest, and looks a type up
 * through getRank. Subclasses reorder types by replacing the whole map in their own constructors.
 */
package com.quanetec.beatpoker.core.ranking;

import com.quanetec.beatpoker.core.rules.PokerConstants;

import java.util.HashMap;
import java.util.Map;

public class HandRanking {

    /**
     * Keyed by HandType.getValue() rather than the enum itself. A subclass constructor runs after
     * this one and may swap in a new map.
     */
    protected Map<Integer, Integer> ranks;

    public HandRanking() {
        ranks = new HashMap<>();
        // In this order full house (4) ranks above flush (5), and straight (6) ranks above three
        // of a kind (7).
        ranks.put(PokerConstants.HandType.ROYAL_FLUSH.getValue(), 1);
        ranks.put(PokerConstants.HandType.STRAIGHT_FLUSH.getValue(), 2);
        ranks.put(PokerConstants.HandType.FOUR_OF_A_KIND.getValue(), 3);
        ranks.put(PokerConstants.HandType.FULL_HOUSE.getValue(), 4);
        ranks.put(PokerConstants.HandType.FLUSH.getValue(), 5);
        ranks.put(PokerConstants.HandType.STRAIGHT.getValue(), 6);
        ranks.put(PokerConstants.HandType.THREE_OF_A_KIND.getValue(), 7);
        ranks.put(PokerConstants.HandType.TWO_PAIRS.getValue(), 8);
        // All four pair types tie at 9, so the rank alone cannot separate an over pair from a
        // plain pair.
        ranks.put(PokerConstants.HandType.OVER_PAIR.getValue(), 9);
        ranks.put(PokerConstants.HandType.TOP_PAIR_TOP_KICKER.getValue(), 9);
        ranks.put(PokerConstants.HandType.TOP_PAIR.getValue(), 9);
        ranks.put(PokerConstants.HandType.ONE_PAIR.getValue(), 9);
        ranks.put(PokerConstants.HandType.HIGH_CARD.getValue(), 10);
        // Every draw type ties with high card at 10.
        ranks.put(PokerConstants.HandType.BACKDOOR_FLUSH_DRAW.getValue(), 10);
        ranks.put(PokerConstants.HandType.FLUSH_DRAW.getValue(), 10);
        ranks.put(PokerConstants.HandType.OPEN_ENDED_STRAIGHT_DRAW.getValue(), 10);
        ranks.put(PokerConstants.HandType.GUT_SHOT_STRAIGHT_DRAW.getValue(), 10);
        ranks.put(PokerConstants.HandType.BACKDOOR_STRAIGHT_DRAW.getValue(), 10);
    }

    public int getRank(PokerConstants.HandType type) {
        Integer rank = ranks.get(type.getValue());
        // A type with no entry ranks as Integer.MAX_VALUE, weaker than every listed type.
        if (rank == null) {
            return Integer.MAX_VALUE;
        } else {
            return rank;
        }
    }
}
