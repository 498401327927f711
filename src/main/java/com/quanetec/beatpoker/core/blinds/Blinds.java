/*
 * Supplies blind arithmetic: a rake taken from a bet sum, stepping up an ascending chip ladder
 * held in a static list, a top-of-ladder test, and doubling.
 */
package com.quanetec.beatpoker.core.blinds;

import java.util.ArrayList;
import java.util.List;

public class Blinds {
    /**
     * A static list shared by every instance, ascending from 1 to 500; nextChipValue and isMaxChip
     * depend on this order.
     */
    protected static List<Integer> chipValues = new ArrayList<>();

    static {
        chipValues.add(1);
        chipValues.add(2);
        chipValues.add(5);
        chipValues.add(10);
        chipValues.add(20);
        chipValues.add(50);
        chipValues.add(100);
        chipValues.add(200);
        chipValues.add(500);
    }

    // 抽水
    public int calcRake(int betSum, boolean isPreServed) {
        // Takes a fifth of betSum, rounded down, with a minimum of 1 when isPreServed is true. For
        // example, 23 gives 4, and 3 or even 0 gives 1. When isPreServed is false the result is 0.
        return isPreServed ? Math.max(1, betSum/5) : 0;
    }

    public int nextChipValue(int currentValue) {
        int index = chipValues.indexOf(currentValue);
        int nextValue;
        // A value at the top of the list, or not in it at all, maps to itself. So 20 gives 50, 500
        // gives 500, and 30 gives 30.
        if (index == chipValues.size() -1 || index == -1) {
            nextValue = currentValue;
        } else {
            nextValue = chipValues.get(index+1);
        }
        return nextValue;
    }

    public static boolean isMaxChip(int currentValue) {
        int index = chipValues.indexOf(currentValue);
        // Also true for values not in the list, such as 30.
        return index == chipValues.size() - 1 || index == -1;
    }

    public int doubleAmount(int currentValue) {
        // Uses int arithmetic, so inputs above 1073741823 wrap to a negative result.
        return currentValue * 2;

    }
}
