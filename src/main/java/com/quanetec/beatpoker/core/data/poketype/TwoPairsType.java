/*
 * Ranks two pair hands by the higher pair, then the lower pair, then one remaining card, applied
 * once PokerType.compare finds both hands of equal rank.
 */
package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

/**
 * Class to hold two pair types
 */
public class TwoPairsType extends PokerType {

    protected int mBiggerPairNumber;
    protected int mSmallerPairNumber;
    protected Card mCard;

    public TwoPairsType(int biggerPB, int smallerPB, Card card) {
        super(HandType.TWO_PAIRS);
        mBiggerPairNumber = biggerPB;
        mSmallerPairNumber = smallerPB;
        mCard = card;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            TwoPairsType cType = (TwoPairsType) targetType;
            // Pair numbers are compared before the card, so a hand with pairs 10 and 4 beats one
            // with pairs 9 and 8 because the higher pair decides first.
            if (mBiggerPairNumber > cType.mBiggerPairNumber) {
                return 1;
            } else if (mBiggerPairNumber < cType.mBiggerPairNumber) {
                return -1;
            } else {
                if (mSmallerPairNumber > cType.mSmallerPairNumber) {
                    return 1;
                } else if (mSmallerPairNumber < cType.mSmallerPairNumber) {
                    return -1;
                } else {
                    // When both pairs are equal, the result is whatever Card.compare returns for
                    // the two remaining cards.
                    return mCard.compare(cType.mCard);
                }
            }
        }
        // A target of a different hand type returns -1.
        return -1;
    }
}
