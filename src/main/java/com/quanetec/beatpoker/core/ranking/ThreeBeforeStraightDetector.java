/*
 * Detector for registry id 2. It uses a straight width of 5, tries flush before full house and
 * three of a kind before straight. This matches ThreeBeforeStraightRanking, where three of a kind
 * ranks 6 and straight 7.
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
import java.util.List;

public class ThreeBeforeStraightDetector extends PokerTypeDetector {

    @Override
    protected int getStraightWidth() {
        // Forwarded to isRoyalFlush, isStraightFlush and isStraight in place of the base width of
        // 1.
        return 5;
    }

    /**
     * Same else-if chain as the base class with two swaps: flush before full house, and three of a
     * kind before straight. The first check returning true decides the type, and later checks
     * never run.
     */
    @Override
    protected PokerType detectBestType(List<Card> cardList, Card holeCard1, Card holeCard2, List<Card> communityCardList, int straightWidth) {

        PokerType pokerType;
        // from biggest to smallest

        List<Card> resList = new ArrayList<>();
        List<Card> resList2 = new ArrayList<>();
        // Out-parameter for isFourOfAKind and isTwoPair, whose result type receives it.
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
            // resList.get(0) assumes the matching check filled resList with at least one card.
            pokerType = new FourOfAKindType(resList.get(0).number, kicker);
        }

        // Flush
        else if (PokerTypeUtil.isFlush(cardList, resList, true)) {
            // A hand that passes both isFlush and isFullHouse becomes a FlushType here.
            pokerType = new FlushType(resList);
        }

        // Full House
        else if (PokerTypeUtil.isFullHouse(cardList, resList, resList2)) {
            pokerType = new FullHouseType(resList.get(0).number, resList2.get(0).number);
        }

        // 3 of a Kind
        else if (PokerTypeUtil.isThreeOfAKind(cardList, resList, resList2)) {
            // Tested before straight, so a hand passing both isThreeOfAKind and isStraight becomes
            // a ThreeOfAKindType, unlike in the base detector.
            pokerType = new ThreeOfAKindType(resList.get(0).number, resList2);
        }

        // Straight
        else if (PokerTypeUtil.isStraight(cardList, resList, true, straightWidth)) {
            // Reached only when no three of a kind was found.
            pokerType = new StraightType(resList);
        }

        // 2 Pair
        else if (PokerTypeUtil.isTwoPair(cardList, resList, resList2, kicker)) {
            pokerType = new TwoPairsType(resList.get(0).number, resList2.get(0).number, kicker);
        }

        // Pocket Pair
        else if (PokerTypeUtil.isPairMatchingCards(cardList, resList, resList2, communityCardList, holeCard1, holeCard2)) {
            // These three checks get the hole cards and board separately, since the merged list
            // has lost which card came from where.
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
            // Caps the count at 5. For example, 2 cards give a two-card high hand, and 7 cards
            // give the first 5 in sorted order.
            int count = Math.min(cardList.size(), 5);
            List<Card> highCardList = cardList.subList(0, count);
            pokerType = new HighCardType(highCardList);
        }

        // Logs the chosen type with the raw inputs.
        Logger.log("[BP]ActorAction", "getBiggestPokeType pokeType:" + pokerType + " handCard1:" + holeCard1 + " handCard2:" + holeCard2 + " tableCardList:" + communityCardList);
        return pokerType;
    }
}
