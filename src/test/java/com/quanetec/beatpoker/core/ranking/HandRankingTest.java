/*
 * Checks the best-hand detectors from DetectorRegistry, one per play method, and
 * PokerType.compare, which returns -1, 0 or 1 for two hands under a given method. Cards are built
 * from the suit constants and a rank number, where 14 is the ace. Each case feeds two hole cards
 * and a board to detect and checks the hand type, its string label or the sign of a comparison.
 */
package com.quanetec.beatpoker.core.ranking;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.poketype.PokerType;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Best-hand detection per play method and the hand comparison the showdown winners rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandRankingTest {

    /**
     * Suit codes as passed to the Card constructor.
     */
    private static final int D = 1, C = 2, H = 3, S = 4;

    private static Card c(int color, int number) {
        return new Card(color, number);
    }

    /**
     * Returns a mutable ArrayList copy rather than the fixed-size view that Arrays.asList gives on
     * its own.
     */
    private static List<Card> board(Card... cards) {
        return new ArrayList<>(Arrays.asList(cards));
    }

    /**
     * Looks up the detector for the play method and hands it the two hole cards and the board.
     */
    private static PokerType detect(int method, Card h1, Card h2, List<Card> board) {
        return DetectorRegistry.getDetector(method).detect(h1, h2, board);
    }

    @Test
    public void straightFlushAmongSixOrSevenSuitedCardsIsFound() {
        // 6 hearts: K-9-8-7-6-5
        assertEquals(HandType.STRAIGHT_FLUSH, detect(1, c(H, 13), c(H, 5),
                board(c(H, 9), c(H, 8), c(H, 7), c(H, 6), c(C, 2))).getPokerType());
        // 6 spades: A-K-5-4-3-2, the wheel is a straight flush, not a royal flush
        assertEquals(HandType.STRAIGHT_FLUSH, detect(1, c(S, 14), c(S, 13),
                board(c(S, 5), c(S, 4), c(S, 3), c(S, 2), c(D, 9))).getPokerType());
        // 7 diamonds: A-Q-10-9-8-7-6
        assertEquals(HandType.STRAIGHT_FLUSH, detect(1, c(D, 14), c(D, 12),
                board(c(D, 10), c(D, 9), c(D, 8), c(D, 7), c(D, 6))).getPokerType());
    }

    @Test
    public void aceLowStraightFlushIsTheLowest() {
        // The board holds 3-4-5 of hearts plus two off-suit cards, so the two hands make the
        // A-2-3-4-5 and 3-4-5-6-7 straight flushes.
        List<Card> b = board(c(H, 3), c(H, 4), c(H, 5), c(C, 13), c(D, 12));
        PokerType wheel = detect(1, c(H, 14), c(H, 2), b);
        PokerType sixHigh = detect(1, c(H, 6), c(H, 7), b);
        assertEquals(HandType.STRAIGHT_FLUSH, wheel.getPokerType());
        // The wheel ranks below the 3-to-7 straight flush because the ace plays low.
        assertEquals(-1, wheel.compare(sixHigh, 1));
        assertEquals(1, sixHigh.compare(wheel, 1));
    }

    @Test
    public void twoAceLowStraightsSplit() {
        List<Card> b = board(c(S, 5), c(H, 4), c(C, 3), c(D, 2), c(S, 13));
        // Both players make A-2-3-4-5 with board cards; the 9 and the 10 fall outside the five
        // cards that count, so the hands tie.
        PokerType p1 = detect(1, c(H, 14), c(C, 9), b);
        PokerType p2 = detect(1, c(D, 14), c(S, 10), b);
        assertEquals(HandType.STRAIGHT, p1.getPokerType());
        assertEquals(0, p1.compare(p2, 1));
        assertEquals(0, p2.compare(p1, 1));

        // short deck: A-9-8-7-6
        for (int method = 2; method <= 4; method++) {
            List<Card> sb = board(c(S, 9), c(H, 8), c(C, 7), c(D, 6), c(S, 13));
            PokerType s1 = detect(method, c(H, 14), c(C, 11), sb);
            PokerType s2 = detect(method, c(D, 14), c(S, 12), sb);
            assertEquals(HandType.STRAIGHT, s1.getPokerType());
            assertEquals(0, s1.compare(s2, method));
            assertEquals(0, s2.compare(s1, method));
        }
    }

    @Test
    public void shortDeckMethodThreeCountsAceLowStraight() {
        // A and 6 in hand with 7-8-9 on the board make A-6-7-8-9; the K and the J don't extend it.
        PokerType p = detect(3, c(H, 14), c(C, 6), board(c(S, 7), c(H, 8), c(D, 9), c(S, 13), c(C, 11)));
        assertEquals(HandType.STRAIGHT, p.getPokerType());
    }

    @Test
    public void topPairTopKickerIsLabelledForTheRobotLevels() {
        List<Card> b = board(c(S, 13), c(H, 8), c(D, 4));
        // Kings paired with the ace as kicker on a king-high board.
        PokerType tptk = detect(1, c(H, 13), c(C, 14), b);
        // The same pair of kings with a 9 kicker.
        PokerType topPair = detect(1, c(D, 13), c(C, 9), board(c(S, 13), c(H, 8), c(D, 4)));
        assertEquals(HandType.TOP_PAIR_TOP_KICKER, tptk.getPokerType());
        assertEquals("top_pair_top_kicker", tptk.getPokerType().getStrValue());
        assertEquals(HandType.TOP_PAIR, topPair.getPokerType());
        assertEquals("top_pair", topPair.getPokerType().getStrValue());
        // both are one pair of kings for the showdown; the ace kicker wins
        assertEquals(1, tptk.compare(topPair, 1));
    }
}
