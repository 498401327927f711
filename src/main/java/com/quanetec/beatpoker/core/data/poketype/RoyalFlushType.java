/*
 * Holds a royal flush's cards; a tie between two royal flushes is settled by the first card only.
 */
package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Class to handle royal flushes
 */
public class RoyalFlushType extends PokerType {

    protected List<Card> mCardList;

    public RoyalFlushType(List<Card> cardList) {
        super(HandType.ROYAL_FLUSH);
        mCardList = cardList;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            RoyalFlushType cType = (RoyalFlushType) targetType;
            // Only index 0 is compared, so the rest of either list never affects the result.
            return mCardList.get(0).compare(cType.mCardList.get(0));
        } else {
            return -1;
        }
    }
}
