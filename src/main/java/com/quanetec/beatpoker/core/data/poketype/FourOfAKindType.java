/*
 * Ranks four of a kind by the quad's number and then by one extra card, applied by
 * PokerType.compare once both hands share a rank.
 */
package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

/**
 * Class to hold four of a kind types
 */
public class FourOfAKindType extends PokerType {

    protected int mKindNumber;
    protected Card mCard;

    public FourOfAKindType(int number, Card card) {
        super(HandType.FOUR_OF_A_KIND);
        mKindNumber = number;
        mCard = card;
    }

    @Override
    protected int compare_inner(PokerType targetType) {
        if (this.mPokerType.getValue() == targetType.getPokerType().getValue()) {
            FourOfAKindType cType = (FourOfAKindType) targetType;
            if (mKindNumber > cType.mKindNumber) {
                return 1;
            } else if (mKindNumber == cType.mKindNumber) {
                // Reached only when both quads have the same number, so two hands of four nines
                // are split by mCard alone.
                int comResult = mCard.compare(cType.mCard);
                if (comResult == 1) {
                    return 1;
                } else if (comResult == 0) {
                    return 0;
                }
            }
        }
        // Every other case returns -1, including a lower quad number, any other card result, or a
        // different hand type.
        return -1;
    }
}
