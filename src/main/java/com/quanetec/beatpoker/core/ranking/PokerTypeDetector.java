/*
 * Turns the hole cards and community cards into one best PokerType. detect merges the non-null
 * cards, sorts them and passes them to detectBestType together with getStraightWidth().
 * detectBestType tries PokerTypeUtil checks from strongest to weakest and builds a type from the
 * first check that matches. Subclasses change the straight width and sometimes the order of those
 * checks.
 */
package com.quanetec.beatpoker.core.ranking;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.poketype.FlushType;
import com.quanetec.beatpoker.core.data.poketype.FourOfAKindType;
import com.quanetec.beatpoker.core.data.poketype.FullHouseType;
import com.quanetec.beatpoker.core.data.poketype.HighCardType;
import com.quanetec.beatpoker.core.data.poketype.OnePairType;
import com.quanetec.beatpoker.core.data.poketype.OverPairType;
import com.quanetec.beatpoker.core.data.poketype.PokerType;
import com.quanetec.beatpoker.core.data.poketype.RoyalFlushType;
import com.quanetec.beatpoker.core.data.poketype.StraightFlushType;
import com.quanetec.beatpoker.core.data.poketype.StraightType;
import com.quanetec.beatpoker.core.data.poketype.ThreeOfAKindType;
import com.quanetec.beatpoker.core.data.poketype.TopPair;
import com.quanetec.beatpoker.core.data.poketype.TopPairTopKicker;
import com.quanetec.beatpoker.core.data.poketype.TwoPairsType;
import com.quanetec.beatpoker.core.rules.PokerTypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PokerTypeDetector {

    private static final String TAG = "[BP]PokerTypeDetector";

    /**
     * recognize PokerType
     * @param holeCard1 hole card
     * @param holeCard2 hole card
     * @param communityCardList table cards
     * @return detected PokerType, return null if there are no cards
     */
    public PokerType detect(Card holeCard1, Card holeCard2, List<Card> communityCardList) {
        // merge cards
        List<Card> cardList = new ArrayList<>();
        // A null hole card is skipped, so a board with no hand still yields a type.
        if (holeCard1 != null) {
            cardList.add(holeCard1);
        }
        if (holeCard2 != null) {
            cardList.add(holeCard2);
        }
        if (communityCardList != null && !communityCardList.isEmpty()) {
            // Sorts the caller's community list in place, so that list stays reordered after
            // detect returns. detectBestType later receives it in this order.
            Collections.sort(communityCardList, new Comparator<Card>() {
                @Override
                public int compare(Card lhs, Card rhs) {
                    // A null right-hand card puts the left card first. Otherwise the comparison is
                    // reversed as rhs.compare(lhs).
                    if (rhs == null)
                        return -1;
                    else
                        return rhs.compare(lhs);
                }
            });
            cardList.addAll(communityCardList);
        }

        // Null or empty input for all three arguments ends here with null.
        if (cardList.isEmpty()) {
            Logger.log(TAG, "sortedCardList empty");
            return null;
        }

        // Hole cards were added ahead of the board, so the merged list needs its own sort. The
        // high-card branch takes its first five cards in this order.
        Collections.sort(cardList, new Comparator<Card>() {
            @Override
            public int compare(Card lhs, Card rhs) {
                if (rhs == null)
                    return -1;
                else
                    return rhs.compare(lhs);
            }
        });

        // The width comes from the overridable getStraightWidth, so subclasses change straight
        // detection without overriding detect.
        PokerType pokerType = detectBestType(cardList, holeCard1, holeCard2, communityCardList, getStraightWidth());
        return pokerType;
    }

    /**
     * Default width used by registry id 1. It is only forwarded to isRoyalFlush, isStraightFlush
     * and isStraight.
     */
    protected int getStraightWidth() {
        return 1;
    }

    /**
     * Each check returns true on a match and fills resList, resList2 or kicker as out-parameters.
     * The first true check decides the type, so reordering the chain changes which type wins when
     * several checks pass. Here full house is tried before flush, and straight before three of a
     * kind.
     */
    protected PokerType detectBestType(List<Card> cardList, Card holeCard1, Card holeCard2, List<Card> communityCardList, int straightWidth) {

        PokerType pokerType;
        // from biggest to smallest

        List<Card> resList = new ArrayList<>();
        List<Card> resList2 = new ArrayList<>();
        // Passed to isFourOfAKind and isTwoPair, and the resulting type receives it.
        Card kicker = new Card(0, 0);

        // Royal Flush
        if (PokerTypeUtil.isRoyalFlush(cardList, resList, straightWidth)) {
            pokerType = new RoyalFlushType(resList);
        }

        // Straight Flush
        else if (PokerTypeUtil.isStraightFlush(cardList, resList, straightWidth)) {
            pokerType = new StraightFlushType(resList);
        }

        // Four of a Kind
        else if (PokerTypeUtil.isFourOfAKind(cardList, resList, kicker)) {
            // resList.get(0) assumes the matching check put at least one card into resList.
            pokerType = new FourOfAKindType(resList.get(0).number, kicker);
        }

        // Full House
        else if (PokerTypeUtil.isFullHouse(cardList, resList, resList2)) {
            pokerType = new FullHouseType(resList.get(0).number, resList2.get(0).number);
        }

        // Flush
        else if (PokerTypeUtil.isFlush(cardList, resList, true)) {
            pokerType = new FlushType(resList);
        }

        // Straight
        else if (PokerTypeUtil.isStraight(cardList, resList, true, straightWidth)) {
            pokerType = new StraightType(resList);
        }

        // 3 of a Kind
        else if (PokerTypeUtil.isThreeOfAKind(cardList, resList, resList2)) {
            pokerType = new ThreeOfAKindType(resList.get(0).number, resList2);
        }

        // 2 Pair
        else if (PokerTypeUtil.isTwoPair(cardList, resList, resList2, kicker)) {
            pokerType = new TwoPairsType(resList.get(0).number, resList2.get(0).number, kicker);
        }

        // Pocket Pair
        else if (PokerTypeUtil.isPairMatchingCards(cardList, resList, resList2, communityCardList, holeCard1, holeCard2)) {
            // These three checks also get the hole cards and board separately, because the merged
            // list no longer shows where each card came from.
            pokerType = new OverPairType(resList.get(0).number, resList2);
        }

        // Top Pair Top Kicker
        else if (PokerTypeUtil.isSpecialQuads(cardList, resList, resList2, communityCardList, holeCard1, holeCard2)) {
            pokerType = new TopPairTopKicker(resList.get(0).number, resList2);
        }

        // Top Pair
        else if (PokerTypeUtil.isThreeOfAKindWithHole(cardList, resList, resList2, communityCardList, holeCard1, holeCard2)) {
            pokerType = new TopPair(resList.get(0).number, resList2);
        }

        // Pair
        else if (PokerTypeUtil.isOnePair(cardList, resList, resList2)) {
            pokerType = new OnePairType(resList.get(0).number, resList2);
        }
        // High Card
        else {
            // Caps the count at 5. Two hole cards with no board give 2 cards, while seven cards
            // give the first 5 of the sorted list.
            int count = Math.min(cardList.size(), 5);
            List<Card> highCardList = cardList.subList(0, count);
            pokerType = new HighCardType(highCardList);
        }

        Logger.log("[BP]ActorAction", "getBiggestPokeType pokeType:" + pokerType + " handCard1:" + holeCard1 + " handCard2:" + holeCard2 + " tableCardList:" + communityCardList);
        return pokerType;
    }
}
