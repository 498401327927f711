/*
 * Groups a hand type with a list of cards and a separate count, both starting empty.
 */
package com.quanetec.beatpoker.core.data;

import com.quanetec.beatpoker.core.rules.PokerConstants;

import java.util.ArrayList;
import java.util.List;

public class OutsResult {
    public PokerConstants.HandType outsType;
    public int outsCount;
    public List<Card> outsList;

    public OutsResult(PokerConstants.HandType outsType) {
        this.outsType = outsType;
        this.outsList = new ArrayList<Card>();
        // The count is not derived from outsList, so whoever fills the list must keep the two in
        // step.
        this.outsCount = 0;
    }

    @Override
    public String toString() {
        return "OutsResult{" + "outsType=" + outsType + ", outsCount=" + outsCount + ", outsList=" + outsList + '}';
    }
}
