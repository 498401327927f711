package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Backdoor flush draw hand, compared like a high card hand
 */
public class BackDoorFlushDrawType extends HighCardType {
    /**
     * The list is compared in order, so it must be sorted highest first and match the other hand
     * in length.
     */
    public BackDoorFlushDrawType(List<Card> cardList) {
        super(cardList, HandType.BACKDOOR_FLUSH_DRAW);
    }
}
