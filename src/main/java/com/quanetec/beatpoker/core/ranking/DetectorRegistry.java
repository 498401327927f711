package com.quanetec.beatpoker.core.ranking;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a table id to the detector used for it; ids 1 and 3 both use the default order, 3 with the
 * short-deck straight width.
 */
public class DetectorRegistry {

    private static Map<Integer, PokerTypeDetector> detectors = new HashMap<>();

    static {
        detectors.put(1, new PokerTypeDetector());
        detectors.put(2, new ThreeBeforeStraightDetector());
        detectors.put(3, new FiveCardDetector());
        detectors.put(4, new StraightBeforeThreeDetector());
    }

    /**
     * Returns null for any id not registered above.
     */
    public static PokerTypeDetector getDetector(int tableId) {
        return detectors.get(tableId);
    }
}
