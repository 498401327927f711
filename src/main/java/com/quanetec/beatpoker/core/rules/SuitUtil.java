/*
 * Holds the colour codes 1 to 4, visits each in order through a callback, and maps a code to a
 * group number.
 */
package com.quanetec.beatpoker.core.rules;

public class SuitUtil {
    /**
     * getColors returns this same array, so changing an element changes what forEachColor visits.
     */
    protected static int[] COLORS = new int[]{
            1,
            2,
            3,
            4,
    };

    /**
     * Visits 1, 2, 3, 4 in array order; a null visitor throws on the first accept.
     */
    public static void forEachColor(SuitVisitor visitor) {
        for (int i = 0; i < SuitUtil.getColors().length; i++) {
            visitor.accept(SuitUtil.getColors()[i]);
        }
    }

    public static int[] getColors() {
        return COLORS;
    }

    // 2, 3 and 4 share group 5; 1 and any other value give 1
    public static int getColorGroup(int color) {
        int colorGroup = 1;
        if (1 == color) {
            colorGroup = 1;
        } else if (2 == color) {
            colorGroup = 5;
        } else if (3 == color) {
            colorGroup = 5;
        } else if (4 == color) {
            colorGroup = 5;
        }

        return colorGroup;
    }

    public interface SuitVisitor {
        void accept(int color);
    }
}
