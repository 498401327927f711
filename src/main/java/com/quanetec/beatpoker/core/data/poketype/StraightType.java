/*
 * Orders straights by their card lists and treats an ace as high only when it starts the run from
 * the top, otherwise as low. StraightFlushType reuses this comparison by wrapping its own cards.
 */
package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.List;

/**
 * Class to hold the straight poker type
 */
public class StraightType extends PokerType {

    protected List<Card> mCardList;

    public StraightType(List<Card> cardList) {
        super(HandType.STRAIGHT);
        mCardList = cardList;
    }

    /**
     * Leaves mCardList null, so compare_inner and isRealAesStart need an instance built with a
     * card list.
     */
    public StraightType(HandType straightType) {
        super(straightType);
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            StraightType cType = (StraightType) targetType;
            for (int i = 0; i < mCardList.size(); i++) {
                // When either first card is an ace (number 14), the result is settled here and
                // later indexes are never checked. For example, A-5-4-3-2 against 6-5-4-3-2:
                // neither side is an ace-high run, the numbers differ, and this side holds the
                // ace, so the result is -1.
                if (i == 0 && (mCardList.get(i).number == 14 || cType.mCardList.get(i).number == 14)) {
                    if (isRealAesStart() && cType.isRealAesStart()) {
                        return 0;
                    } else if (isRealAesStart()) {
                        return 1;
                    } else if (cType.isRealAesStart()) {
                        return -1;
                    } else if (mCardList.get(i).number == cType.mCardList.get(i).number) {
                        // two ace-low straights tie
                        return 0;
                    } else if (mCardList.get(i).number == 14) {
                         //an ace that does not start a high straight counts as low
                        return -1;
                    } else {
                        return 1;
                    }
                }
                int comResult = mCardList.get(i).compare(cType.mCardList.get(i));
                if (comResult == -1) {
                    return -1;
                } else if (comResult == 1) {
                    return 1;
                }
            }
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns true only when the first card is 14 and the second is 13, as in A-K-Q-J-10;
     * A-5-4-3-2 gives false. The list needs at least two cards.
     */
    public boolean isRealAesStart() {
        if (mCardList.get(0).number == 14 && mCardList.get(0).number - 1 == mCardList.get(1).number) {
            return true;
        }
        return false;
    }
}
