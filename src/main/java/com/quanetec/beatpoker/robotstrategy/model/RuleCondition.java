/*
 * Holds a list of named condition entries and checks a "||"-separated condition description
 * against it. check returns true only when every listed name matches an entry's name
 * case-insensitively, and also returns true for an empty description; a single unknown name fails
 * the whole check.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import android.text.TextUtils;

import java.util.List;

public class RuleCondition {

    protected List<RuleConditionEntry> conditions;

    public boolean check(String conditionDesc) {
        if (TextUtils.isEmpty(conditionDesc)) {
            return true;
        }
        String[] names = conditionDesc.split("\\|\\|");
        for (int i = 0; i < names.length; i++) {
            if (!contains(names[i])) {
                return false;
            }
        }
        return true;
    }

    protected boolean contains(String name) {
        // Null entries are skipped, but the conditions list is iterated unguarded, so it must be
        // set before check is called.
        for (RuleConditionEntry entry : conditions) {
            if (entry != null && entry.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public List<RuleConditionEntry> getConditions() {
        return conditions;
    }

    public void setConditions(List<RuleConditionEntry> conditions) {
        this.conditions = conditions;
    }

    public static class RuleConditionEntry {
        protected String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
