package com.quanetec.beatpoker.core.data.poketype;

import com.quanetec.beatpoker.core.ranking.HandRanking;
import com.quanetec.beatpoker.core.ranking.HandRankingRegistry;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

/**
 * Parent class for other hand types to extend.  Additional support methods
 */
public class PokerType {
    protected HandType mPokerType;

    public PokerType(HandType pType) {
        mPokerType = pType;
    }

    /**
     *
     * @param targetType hand type to compare against the mine (this)
     * @param rankTableId the id of the rank table that orders the hand types
     * @return 0 if equal
     *         1 if mine is better than the targetType
     *         -1 if mine is worse than the targetType
     */
    public int compare(PokerType targetType, int rankTableId) {
        // Any hand beats no hand, so a null target counts as a loss for the other side.
        if (targetType == null) {
            return 1;
        }

        HandRanking rankTable = HandRankingRegistry.getRankTable(rankTableId);
        // A lower rank number means a better hand type, e.g. rank 1 beats rank 3.
        if (rankTable.getRank(mPokerType) < rankTable.getRank(targetType.mPokerType)) {
            return 1;
        } else if (rankTable.getRank(mPokerType) > rankTable.getRank(targetType.mPokerType)) {
            return -1;
        } else {
            // Only called when both types share a rank; subclasses cast the target, so equal ranks
            // must mean compatible classes.
            return compare_inner(targetType);
        }
    }

    /**
     * compare between poker with same rank (e.g two pair with 1 1 2 2, one pair has same rank, two pair, but the value is not the same)
     * @return 0 if equal
     *         1 if mine is better than the targetType
     *         -1 if mine is worse than the targetType
     */
    protected int compare_inner(PokerType targetType) {
        // Types with no finer ordering treat every hand of the same rank as a tie.
        return 0;
    }

    public HandType getPokerType() {
        return mPokerType;
    }

    @Override
    public String toString() {
        return "PokeType{" +
                "mPokerType=" + mPokerType +
                '}';
    }
}
