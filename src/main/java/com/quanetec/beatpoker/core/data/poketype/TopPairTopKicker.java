package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Top pair, top kicker hand type, compared like a one pair hand
 */
public class TopPairTopKicker extends OnePairType {
    public TopPairTopKicker(int pairNumber, List<Card> cardList) {
        super(HandType.TOP_PAIR_TOP_KICKER, pairNumber, cardList);
    }
}
