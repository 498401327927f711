/*
 * Pairs a difficulty-level text such as "[1,12]" with a list of numeric ranges. isDiffLevelMatch
 * parses the text lazily into an IntRange and tests a difficulty against it. getCountRate picks
 * one range, draws a random point inside it and turns that value into a rate through
 * TrigUtils.cosDegrees.
 */
package com.quanetec.beatpoker.robotstrategy.model.entry;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.core.data.DoubleRange;
import com.quanetec.beatpoker.core.data.IntRange;
import com.quanetec.beatpoker.core.rules.TrigUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RangeEntry {
    private static final String TAG = "[BP]RangeEntry";
    public String diffLevel;
    public List<DoubleRange> range;

    /**
     * This field is excluded from JSON in both directions, so after loading it stays null until
     * parse rebuilds it from diffLevel.
     */
    @JSONField(serialize = false, deserialize = false)
    public IntRange diffLevelRange;

    public double getCountRate() {
        if (range == null || range.isEmpty()) {
            if (AppGlobals.isDebugMode()) {
                throw new IllegalArgumentException("getChipCount error range empty");
            }
            return 0;
        }

        DoubleRange targetRange;
        // With several ranges, one is picked at random by index; with a single range, no random
        // draw is spent on the choice.
        if (range.size() == 1) {
            targetRange = range.get(0);
        } else {
            int index = RandomUtils.nextInt(range.size()); // [0, range.size)
            targetRange = range.get(index);
        }

        double random = RandomUtils.nextDouble();
        // Linear interpolation inside the chosen range. For example, min 10, max 50 and random
        // 0.25 give 10 + 40 × 0.25 = 20.
        double degree = targetRange.getMin() + (targetRange.getMax() - targetRange.getMin()) * random;
        double rate = TrigUtils.cosDegrees(degree);
        Logger.log(TAG, "getCountRate diff:" + diffLevel + " min:" + targetRange.getMin() + " max:" + targetRange.getMax()
                + " random:" + random + " degree:" + degree + " rate:" + rate);
        // A zero rate throws in debug mode; in other builds it returns 0, the same value as the
        // empty-range case.
        if (rate == 0) {
            if (AppGlobals.isDebugMode()) {
                throw new IllegalArgumentException("getChipCount error rate 0");
            }
            return 0;
        } else {
            return rate;
        }
    }

    public boolean isDiffLevelMatch(int diff) {
        // The range is parsed only on first use, then reused from the cached field.
        if (diffLevelRange == null) {
            parse();
        }
        return diffLevelRange.inRange(diff);
    }

    protected void parse() {
        // [1,12] or [2]
        Pattern p = Pattern.compile("\\[([-\\+]?\\d+),?([-\\+]?\\d*)\\]");
        Matcher m = p.matcher(diffLevel);
        if (m.matches()) {
            String s1 = m.group(1);
            String s2 = m.group(2);
            // A missing upper bound copies the lower one, so "[2]" becomes the single-value range
            // 2 to 2.
            if (TextUtils.isEmpty(s2)) {
                s2 = s1;
            }
            int int1 = Integer.parseInt(s1);
            int int2 = Integer.parseInt(s2);
            diffLevelRange = new IntRange(int1, int2);
        } else if (AppGlobals.isDebugMode()) {
            throw new IllegalArgumentException("parse diffLevel error: " + diffLevel);
        }
    }

    @Override
    public String toString() {
        return "RangeEntry{" +
                "diffLevel='" + diffLevel + '\'' +
                ", range=" + range +
                ", diffLevelRange=" + diffLevelRange +
                '}';
    }
}
