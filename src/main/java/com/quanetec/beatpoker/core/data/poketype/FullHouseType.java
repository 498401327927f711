package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

/**
 * Class to hold full house types for comparison with other full house types
 */
public class FullHouseType extends PokerType {

    protected int mKindNumber;  //number of the three of a kind
    protected int mPairNumber;  //number of the pair

    /**
     * The three of a kind decides first; the pair only breaks a tie, e.g. 9s over 2s beats 8s over
     * kings.
     */
    public FullHouseType(int kindNumber, int pairNumber) {
        super(HandType.FULL_HOUSE);
        mKindNumber = kindNumber;
        mPairNumber = pairNumber;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            FullHouseType cType = (FullHouseType) targetType;
            if (mKindNumber > cType.mKindNumber) {
                return 1;
            } else if (mKindNumber == cType.mKindNumber) {
                if (mPairNumber > cType.mPairNumber) {
                    return 1;
                } else if (mPairNumber == cType.mPairNumber) {
                    return 0;
                }
            }
        }
        // Reached when this hand is lower or when the types differ, so two different types never
        // compare equal.
        return -1;
    }
}
