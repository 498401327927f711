/*
 * Keeps a list of named seat positions and checks whether every "||"-separated name in a rule
 * string appears in that list.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import android.text.TextUtils;

import java.util.List;

public class RulePosition {
    protected List<PositionEntry> positions;

    /**
     * strValue=HiJack||CUT
     */
    public boolean check(String strValue) {
        // A null or empty rule string places no position requirement.
        if (TextUtils.isEmpty(strValue)) {
            return true;
        }

        // "HiJack||CUT" passes only if both names are defined; one unknown name fails it.
        String[] temp = strValue.split("\\|\\|");
        for (int i = 0; i < temp.length; i++) {
            if (!contains(temp[i])) {
                return false;
            }
        }
        return true;
    }

    protected boolean contains(String strValue) {
        for (PositionEntry e : positions) {
            // Matching ignores case, so "cut" matches an entry named "CUT"; null entries are
            // skipped.
            if (e != null && e.getName().equalsIgnoreCase(strValue)) {
                return true;
            }
        }
        return false;
    }

    public List<PositionEntry> getPositions() {
        return positions;
    }

    public void setPositions(List<PositionEntry> positions) {
        this.positions = positions;
    }

    public static class PositionEntry {
        protected String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
