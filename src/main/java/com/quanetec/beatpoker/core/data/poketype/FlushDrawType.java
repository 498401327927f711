package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Flush draw hand, compared like a high card hand
 */
public class FlushDrawType extends HighCardType {
    /**
     * Compared card by card like high card, so the list must be sorted highest first.
     */
    public FlushDrawType(List<Card> cardList) {
        super(cardList, HandType.FLUSH_DRAW);
    }
}
