/*
 * Detector identical to the base class except that it passes a straight width of 5 instead of 1.
 */
package com.quanetec.beatpoker.core.ranking;

public class FiveCardDetector extends PokerTypeDetector {

    @Override
    protected int getStraightWidth() {
        return 5;
    }
}
