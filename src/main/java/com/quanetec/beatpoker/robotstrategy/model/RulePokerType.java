/*
 * Holds named poker hand types, each with a numeric level. It checks rule strings against the
 * names and maps an evaluated PokerType to the level of its entry.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import android.text.TextUtils;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.core.data.poketype.PokerType;

import java.util.List;

public class RulePokerType {
    protected List<PokerTypeEntry> cardTypes;

    /**
     * strValue=Pair||Trips
     */
    public boolean check(String strValue) {
        // An empty rule string passes; otherwise every "||" piece, such as "Pair" and "Trips",
        // must be a known type name.
        if (TextUtils.isEmpty(strValue)) {
            return true;
        }

        String[] temp = strValue.split("\\|\\|");
        for (int i = 0; i < temp.length; i++) {
            if (!contains(temp[i])) {
                return false;
            }
        }
        return true;
    }

    protected boolean contains(String strValue) {
        for (PokerTypeEntry e : cardTypes) {
            if (e != null && e.getName().equalsIgnoreCase(strValue)) {
                return true;
            }
        }
        return false;
    }

    public List<PokerTypeEntry> getCardTypes() {
        return cardTypes;
    }

    public int getLevel(PokerType pokerType) {
        // A missing hand scores level 0 and is not treated as an error.
        if (pokerType == null) {
            return 0;
        }

        // With no table loaded, debug builds throw so the setup fault shows up, while other builds
        // fall back to level 0.
        if (cardTypes == null || cardTypes.isEmpty()) {
            if (AppGlobals.isDebugMode()) {
                throw new IllegalArgumentException("getLevel error pokerType:" + pokerType);
            }
            return 0;
        }
        for (PokerTypeEntry e : cardTypes) {
            // The first entry whose name equals the hand's string value, ignoring case, decides
            // the level. For example, with Pair at level 2 and Trips at level 3, a hand whose
            // value is "trips" gets 3.
            if (e.name.equalsIgnoreCase(pokerType.getPokerType().getStrValue())) {
                return e.level;
            }
        }
        // No matching name is handled like an empty table: it throws in debug mode and returns 0
        // otherwise.
        if (AppGlobals.isDebugMode()) {
            throw new IllegalArgumentException("getLevel error pokerType:" + pokerType);
        }
        return 0;
    }

    public void setCardTypes(List<PokerTypeEntry> cardTypes) {
        this.cardTypes = cardTypes;
    }

    public static class PokerTypeEntry {
        protected String name;
        protected int level;

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
