/*
 * Chip picker whose three presets are a third, a half and two thirds of a base count, each
 * truncated to whole chips. The slider spans 1 to the maximum and starts at the half; a base of
 * 100 gives 33, 50 and 66.
 */
package com.quanetec.beatpoker.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanetec.beatpoker.model.ChipOption;

import java.util.ArrayList;
import java.util.List;

public class FractionPickChipDialog extends PickChipDialog {

    protected static final String ONE_THIRD_LABEL = "1/3";
    protected static final float ONE_THIRD_RATIO = 0.333333333333333333333333333f;

    protected static final String HALF_LABEL = "1/2";

    protected static final float HALF_RATIO = 0.5f;

    protected static final String TWO_THIRDS_LABEL =  "2/3";

    protected static final float TWO_THIRDS_RATIO = 0.666666666666666666666666667f;

    protected static final int MIN_COUNT = 1;

    protected FractionPickChipDialog(@NonNull Context context, int curCount, int minCount, int maxCount, List<ChipOption> inputItemList, ChipSelectListener listener) {
        super(context, curCount, minCount, maxCount, inputItemList, listener);
    }

    public static FractionPickChipDialog create(Context context, int maxCount, int baseCount, ChipSelectListener listener) {
        List<ChipOption> itemList = new ArrayList<>();
        itemList.add(new ChipOption(ONE_THIRD_LABEL, (int)(baseCount * ONE_THIRD_RATIO)));
        final int halfCount = (int)(baseCount * HALF_RATIO);
        itemList.add(new ChipOption(HALF_LABEL, halfCount));
        itemList.add(new ChipOption(TWO_THIRDS_LABEL, (int)(baseCount * TWO_THIRDS_RATIO)));
        // The half is the starting count, so it must reach 1 or the base constructor throws; a
        // base of 1 gives 0 and fails.
        return new FractionPickChipDialog(context, halfCount, MIN_COUNT, maxCount, itemList, listener);
    }

    /**
     * Accepts 2 or more, since a base of 2 gives a half of 1, the smallest start the base class
     * allows.
     */
    public static boolean isValidCount(int count) {
        return count > MIN_COUNT;
    }

}
