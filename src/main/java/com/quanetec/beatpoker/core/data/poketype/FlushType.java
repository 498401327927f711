/*
 * Stores a flush's cards and breaks ties between two hands of equal rank by comparing their cards
 * position by position. PokerType.compare reaches compare_inner only after the rank table ranks
 * both hands the same.
 */
package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Class to deal with flushes
 */
public class FlushType extends PokerType {

    protected List<Card> mCardList;

    public FlushType(List<Card> cardList) {
        super(HandType.FLUSH);
        mCardList = cardList;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            FlushType cType = (FlushType) targetType;
            // Both lists must be ordered alike, and the target's list must be at least as long as
            // this one; the first index where the cards differ decides the result.
            for (int i = 0; i < mCardList.size(); i++) {
                int comResult = mCardList.get(i).compare(cType.mCardList.get(i));
                if (comResult == -1) {
                    return -1;
                } else if (comResult == 1) {
                    return 1;
                }
            }
            return 0;
        }
        return -1;
    }
}
