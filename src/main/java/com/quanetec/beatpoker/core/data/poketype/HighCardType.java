/*
 * Ranks a hand by its card list alone, comparing the cards index by index. The draw hand types
 * reuse this comparison through the protected constructor, each passing its own HandType.
 */
package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Class to handle high cards
 */
public class HighCardType extends PokerType {

    protected List<Card> mCardList;

    public HighCardType(List<Card> cardList) {
        super(HandType.HIGH_CARD);
        mCardList = cardList;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        // There is no hand type check here, so the target must be a HighCardType or subclass whose
        // list is at least as long; the first index that differs decides.
        HighCardType cType = (HighCardType) targetType;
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

    protected HighCardType(List<Card> cardList, HandType type) {
        super(type);
        mCardList = cardList;
    }
}
