/*
 * Holds one ranking per table id, built once at class load. Ids 1 and 3 share the default order,
 * and an unknown id returns null.
 */
package com.quanetec.beatpoker.core.ranking;

import java.util.HashMap;
import java.util.Map;

public class HandRankingRegistry {

    private static Map<Integer, HandRanking> tables = new HashMap<>();

    static {
        tables.put(1, new HandRanking());
        tables.put(2, new ThreeBeforeStraightRanking());
        tables.put(3, new DefaultHandRanking());
        tables.put(4, new StraightBeforeThreeRanking());
    }

    public static HandRanking getRankTable(int id) {
        return tables.get(id);
    }
}
