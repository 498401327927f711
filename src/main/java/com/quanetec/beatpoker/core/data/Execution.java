/*
 * Carries an action id and a chip amount as a plain mutable pair, with getters, setters and a
 * readable text form.
 */
package com.quanetec.beatpoker.core.data;

public class Execution {
    protected int actionId;
    protected int chipCount;

    public int getActionId() {
        return actionId;
    }

    public int getChipCount() {
        return chipCount;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setChipCount(int chipCount) {
        this.chipCount = chipCount;
    }

    @Override
    public String toString() {
        return "Execution{" + "actionId=" + actionId + ", chipCount=" + chipCount + '}';
    }
}
