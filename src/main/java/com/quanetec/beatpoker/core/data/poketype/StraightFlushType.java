package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Class to handle straight flushes
 */
public class StraightFlushType extends PokerType {

    protected List<Card> mCardList;

    public StraightFlushType(List<Card> cardList) {
        super(HandType.STRAIGHT_FLUSH);
        mCardList = cardList;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        // Compared like a straight, so an ace-low straight flush is the lowest.
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            StraightFlushType cType = (StraightFlushType) targetType;
            return new StraightType(mCardList).compare_inner(new StraightType(cType.mCardList));
        } else {
            return -1;
        }
    }
}
