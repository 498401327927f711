package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Over pair hand type, compared like a one pair hand
 */
public class OverPairType extends OnePairType {
    /**
     * Stores its own hand type, so the rank table, not this class, places it against a plain pair.
     */
    public OverPairType(int pairNumber, List<Card> cardList) {
        super(HandType.OVER_PAIR, pairNumber, cardList);
    }
}
