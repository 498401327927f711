package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Top pair hand type, compared like a one pair hand
 */
public class TopPair extends OnePairType {
    public TopPair(int pairNumber, List<Card> cardList) {
        super(HandType.TOP_PAIR, pairNumber, cardList);
    }
}
