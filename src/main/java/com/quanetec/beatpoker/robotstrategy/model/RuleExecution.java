/*
 * Keeps a list of named execution entries and tells whether a rule string names only entries in
 * that list. check splits the string and passes each piece to contains, which scans the entries.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import android.text.TextUtils;

import java.util.List;

public class RuleExecution {
    protected List<RuleExecutionEntry> executions;

    /**
     * strValue=check||call
     */
    public boolean check(String strValue) {
        // A null or empty rule string sets no requirement, so it passes.
        if (TextUtils.isEmpty(strValue)) {
            return true;
        }

        // All pieces must be found, so "check||call" passes only when both names exist.
        // String.split drops trailing empty pieces, so "check||" is checked as "check" alone.
        String[] temp = strValue.split("\\|\\|");
        for (int i = 0; i < temp.length; i++) {
            if (!contains(temp[i])) {
                return false;
            }
        }
        return true;
    }

    protected boolean contains(String strValue) {
        for (RuleExecutionEntry e : executions) {
            // The comparison ignores case and skips null entries; the first match ends the scan.
            if (e != null && e.getName().equalsIgnoreCase(strValue)) {
                return true;
            }
        }
        return false;
    }

    public List<RuleExecutionEntry> getExecutions() {
        return executions;
    }

    public void setExecutions(List<RuleExecutionEntry> executions) {
        this.executions = executions;
    }

    public static class RuleExecutionEntry {
        protected String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
