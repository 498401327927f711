/*
 * Holds an interval of doubles whose ends can be changed after construction, and tests membership
 * with both ends included.
 */
package com.quanetec.beatpoker.core.data;

public class DoubleRange {

    private double min;

    private double max;

    protected DoubleRange() {

    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public boolean inRange(double targetValue) {
        // If min is above max, no value is in range. A NaN target never is, because every
        // comparison with NaN is false.
        return min <= targetValue && targetValue <= max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "DoubleRange{" + "min=" + min + ", max=" + max + '}';
    }

    public DoubleRange(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
