/*
 * Holds a list of named action entries and checks a "||"-separated action description against it.
 * check returns true only when every listed name appears among the entries, compared
 * case-insensitively, and also returns true for an empty description.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import android.text.TextUtils;

import java.util.List;

public class RuleAction {

    protected List<ActionEntry> actions;

    public boolean check(String actionDesc) {
        if (TextUtils.isEmpty(actionDesc)) {
            return true;
        }
        String[] as = actionDesc.split("\\|\\|");
        for (int i = 0; i < as.length; i++) {
            if (!contains(as[i])) {
                return false;
            }
        }
        return true;
    }

    protected boolean contains(String name) {
        // Null entries are skipped, but the actions list itself is iterated unguarded, so it must
        // be set before check is called.
        for (ActionEntry entry : actions) {
            if (entry != null && entry.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public List<ActionEntry> getActions() {
        return actions;
    }

    public void setActions(List<ActionEntry> actions) {
        this.actions = actions;
    }

    public static class ActionEntry {
        protected String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
