package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Open-ended straight draw hand, compared like a high card hand
 */
public class OpenEndedStraightDrawType extends HighCardType {
    /**
     * Compared card by card like high card, so the list must be sorted highest first.
     */
    public OpenEndedStraightDrawType(List<Card> cardList) {
        super(cardList, HandType.OPEN_ENDED_STRAIGHT_DRAW);
    }
}
