package com.quanetec.beatpoker.core.data;

/**
 * A closed int range: both min and max count as inside.
 */
public class IntRange {

    private int min;

    private int max;

    public IntRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public boolean inRange(int targetValue) {
        return min <= targetValue && targetValue <= max;
    }

    @Override
    public String toString() {
        return "IntRange{" + "min=" + min + ", max=" + max + '}';
    }
}
