/*
 * The slider's lower bound is twice the minimum, not the minimum itself. With minimum 10 and
 * maximum 35, the presets are 20, 30 and 40, and the slider spans 20 to 35 and starts at 30.
 * Choosing x4 shows 35, because the base class caps presets at the maximum.
 */
package com.quanetec.beatpoker.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanetec.beatpoker.model.ChipOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Chip picker offering two, three and four times a minimum, starting at three times or the maximum if lower.
 */
public class MultiplierChipDialog extends PickChipDialog {

    protected static final int TWO_TIMES = 2;

    protected static final String THREE_TIMES_LABEL = "x3";
    protected static final int THREE_TIMES = 3;

    protected static final String FOUR_TIMES_LABEL = "x4";
    protected static final int FOUR_TIMES = 4;

    protected static final String TWO_TIMES_LABEL = "x2";

    protected MultiplierChipDialog(@NonNull Context context, int curCount, int minCount, int maxCount, List<ChipOption> chipOptions, ChipSelectListener listener) {
        super(context, curCount, minCount, maxCount, chipOptions, listener);
    }

    public static MultiplierChipDialog create(@NonNull Context context, int minCount, int maxCount, ChipSelectListener listener) {
        List<ChipOption> itemList = new ArrayList<>();
        itemList.add(new ChipOption(TWO_TIMES_LABEL, minCount * TWO_TIMES));
        final int threeTimes = minCount * THREE_TIMES;
        itemList.add(new ChipOption(THREE_TIMES_LABEL, threeTimes));
        itemList.add(new ChipOption(FOUR_TIMES_LABEL, minCount * FOUR_TIMES));
        // The start is capped at the maximum, so minimum 10 with maximum 25 starts at 25.
        return new MultiplierChipDialog(context, Math.min(threeTimes, maxCount), minCount * TWO_TIMES, maxCount, itemList, listener);
    }

    /**
     * Needs twice the minimum strictly below the maximum. With minimum 10 and maximum 15, the
     * start would be 15, under the lower bound 20, and the base constructor would throw.
     */
    public static boolean isValidCount(int minCount, int maxCount) {
        return minCount * TWO_TIMES < maxCount;
    }

}
