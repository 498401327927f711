/*
 * Ranks one pair hands by the pair's number and then by the remaining cards in list order. Over
 * pair, top pair, and top pair top kicker reuse this comparison through the protected constructor.
 */
package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Handles all one pair hands
 */
public class OnePairType extends PokerType {

    protected int mPairNumber;
    protected List<Card> mCardList;

    public OnePairType(int pairNumber, List<Card> cardList) {
        super(HandType.ONE_PAIR);
        mPairNumber = pairNumber;
        mCardList = cardList;
    }

    protected OnePairType(HandType pairType, int pairNumber, List<Card> cardList) {
        super(pairType);
        mPairNumber = pairNumber;
        mCardList = cardList;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        // The check uses instanceof rather than comparing hand types, so any two OnePairType
        // subclasses can be compared with each other; a target that is not a pair type returns -1.
        if (targetType instanceof OnePairType) {
            OnePairType cType = (OnePairType) targetType;
            if (mPairNumber > cType.mPairNumber) {
                return 1;
            } else if (mPairNumber < cType.mPairNumber) {
                return -1;
            }

            // When the pair numbers are equal, the kickers decide index by index. With pairs of
            // the same number and first kickers 14 against 13, index 0 returns 1 for the 14 side.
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
