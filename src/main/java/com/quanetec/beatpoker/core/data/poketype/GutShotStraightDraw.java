package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Gutshot straight draw hand, compared like a high card hand
 */
public class GutShotStraightDraw extends HighCardType {
    /**
     * Compared card by card like high card, so the list must be sorted highest first.
     */
    public GutShotStraightDraw(List<Card> cardList) {
        super(cardList, HandType.GUT_SHOT_STRAIGHT_DRAW);
    }
}
