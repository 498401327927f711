/*
 * Ranks three of a kind by the trips' number and then by the remaining cards, applied by
 * PokerType.compare once both hands share a rank.
 */
package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Class to hold three of a kind types
 */
public class ThreeOfAKindType extends PokerType {

    protected int mKindNumber;
    protected List<Card> mCardList;

    public ThreeOfAKindType(int number, List<Card> cardList) {
        super(HandType.THREE_OF_A_KIND);
        mKindNumber = number;
        mCardList = cardList;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            ThreeOfAKindType cType = (ThreeOfAKindType) targetType;
            // A higher or lower trips number decides at once; the kickers matter only when both
            // trips match.
            if (mKindNumber > cType.mKindNumber) {
                return 1;
            } else if (mKindNumber < cType.mKindNumber) {
                return -1;
            }

            // Kickers are compared index by index, so both lists must be ordered alike and the
            // target's list must be at least as long. Equal cards at every index give 0.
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
