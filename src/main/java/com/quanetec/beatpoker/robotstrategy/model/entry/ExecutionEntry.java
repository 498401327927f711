/*
 * Describes one possible action together with an integer rate. It is compared by both fields and
 * can be duplicated with deepCopy.
 */
package com.quanetec.beatpoker.robotstrategy.model.entry;

public class ExecutionEntry {
    protected String action;
    protected int rate;

    public ExecutionEntry deepCopy() {
        // Both fields are either immutable strings or primitives, so the copy shares nothing
        // mutable with the source.
        ExecutionEntry e = new ExecutionEntry();
        e.action = this.action;
        e.rate = this.rate;
        return e;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof ExecutionEntry)) return false;

        ExecutionEntry that = (ExecutionEntry) o;

        // action must be non-null here, because equals is called on it directly.
        if (!action.equals(that.action)) return false;
        if (rate != that.rate) return false;

        return true;
    }

    public String getAction() {
        return action;
    }

    public int getRate() {
        return rate;
    }

    @Override
    public int hashCode() {
        // Concatenates the int and the string before hashing, so rate 30 with action "call" hashes
        // the text "30call". Equal entries therefore always give equal hashes.
        return (rate + action).hashCode();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "ExecutionEntry{" +
                "action='" + action + '\'' +
                ", rate=" + rate +
                '}';
    }
}
