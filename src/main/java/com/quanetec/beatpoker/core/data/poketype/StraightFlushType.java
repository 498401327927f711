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
        // Only the first card is compared, so the list must start with its highest card.
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            StraightFlushType cType = (StraightFlushType) targetType;
            return mCardList.get(0).compare(cType.mCardList.get(0));
        } else {
            return -1;
        }
    }
}
