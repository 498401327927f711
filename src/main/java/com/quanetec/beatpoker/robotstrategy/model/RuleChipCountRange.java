/*
 * Turns a hand-level difference into a bet or raise multiplier. On first use, parse turns betBase
 * and raiseBase, bracketed strings such as "[0.5,1]", into DoubleRange values. The first caseAll
 * entry that matches the difference supplies a count rate, which places the result within that
 * range. When nothing matches, debug builds throw and other builds fall back to fixed default
 * rates.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.core.data.DoubleRange;
import com.quanetec.beatpoker.robotstrategy.model.entry.RangeEntry;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RuleChipCountRange {
    private static final float DEFAULT_RAISE_RATE = 3.0f;
    private static final float DEFAULT_BET_RATE = 0.3f;

    public List<RangeEntry> caseAll;
    public String betBase;
    public String raiseBase;

    /**
     * These derived ranges are excluded from JSON and cached by parse; they stay null until the
     * first rate request, or for good if the base string is malformed.
     */
    @JSONField(deserialize = false, serialize = false)
    public DoubleRange betBaseRange;
    @JSONField(deserialize = false, serialize = false)
    public DoubleRange raiseBaseRange;

    /**
     * 获取下注的倍率
     */
    public double getBetCountRate(int diffLevel) {
        if (betBaseRange == null) {
            parse();
        }
        double percent = 0;
        if (betBaseRange != null && caseAll != null && !caseAll.isEmpty()) {
            for (RangeEntry entry : caseAll) {
                if (entry.isDiffLevelMatch(diffLevel)) {
                    percent = entry.getCountRate();
                    // The count rate is applied around the range's midpoint, with base the middle
                    // and range the half-width, so -1 gives min, 0 the midpoint and 1 max; for
                    // example, [0.2,0.6] with a rate of 0.5 gives 0.4 + 0.2 × 0.5 = 0.5.
                    double range = (this.betBaseRange.getMax() - this.betBaseRange.getMin()) / 2;
                    double base = this.betBaseRange.getMin() + range;
                    percent = base + range * percent;
                    break;
                }
            }
        }
        // A result of exactly 0 is treated like no match, so outside debug mode it is also
        // replaced by the default rate.
        if (percent == 0 && AppGlobals.isDebugMode()) {
            throw new IllegalArgumentException("getBetCountRate error not found diffLevel:" + diffLevel
                    + " betBaseRange:" + betBaseRange
                    + " caseAll:" + caseAll);
        }
        return percent == 0 ? DEFAULT_BET_RATE : percent;
    }

    /**
     * 获取加注的倍率
     */
    public double getRaiseCountRate(int diffLevel) {
        if (raiseBaseRange == null) {
            // parse rebuilds both ranges, including betBaseRange if it was already set.
            parse();
        }
        double percent = 0;
        if (raiseBaseRange != null && caseAll != null && !caseAll.isEmpty()) {
            for (RangeEntry entry : caseAll) {
                if (entry.isDiffLevelMatch(diffLevel)) {
                    percent = entry.getCountRate();
                    double range = (this.raiseBaseRange.getMax() - this.raiseBaseRange.getMin()) / 2;
                    double base = this.raiseBaseRange.getMin() + range;
                    percent = base + range * percent;
                    break;
                }
            }
        }
        if (percent == 0 && AppGlobals.isDebugMode()) {
            throw new IllegalArgumentException("getRaiseCountRate error not found");
        }
        return percent == 0 ? DEFAULT_RAISE_RATE : percent;
    }

    /**
     * 解析bet|raise base
     */
    protected void parse() {
        // 下注范围
        Pattern p = Pattern.compile("^\\[([-\\+]?\\d*\\.?\\d*),?([-\\+]?\\d*\\.?\\d*)\\]$");
        // The pattern accepts "[min,max]" or "[value]" with optional signs and decimals; a null
        // base is matched as an empty string and fails. With no max, min fills both ends, so "[2]"
        // becomes 2..2.
        Matcher m = p.matcher(betBase == null ? "" : betBase);
        if (m.matches()) {
            String min = m.group(1);
            String max = m.group(2);
            if (TextUtils.isEmpty(max)) {
                max = min;
            }
            // Double.parseDouble throws NumberFormatException when a group is empty or holds only
            // a sign or a dot, which the pattern admits, as in "[,1]".
            betBaseRange = new DoubleRange(Double.parseDouble(min), Double.parseDouble(max));
        } else if (AppGlobals.isDebugMode()) {
            // Outside debug mode a malformed betBase leaves betBaseRange null, so each
            // getBetCountRate call parses again and returns the default rate.
            throw new IllegalArgumentException("parse betBase error");
        }

        // 加注范围
        m = p.matcher(raiseBase == null ? "" : raiseBase);
        if (m.matches()) {
            String min = m.group(1);
            String max = m.group(2);
            if (TextUtils.isEmpty(max)) {
                max = min;
            }
            raiseBaseRange = new DoubleRange(Double.parseDouble(min), Double.parseDouble(max));
        } else if (AppGlobals.isDebugMode()) {
            throw new IllegalArgumentException("parse raiseBase error");
        }
    }
}
