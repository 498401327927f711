/*
 * Binds one ConditionEntry to the list of ExecutionEntry actions allowed when that condition
 * applies. It only stores and prints them.
 */
package com.quanetec.beatpoker.robotstrategy.model.entry;

import java.util.List;

public class StrategyEntry {
    protected ConditionEntry condition;
    /**
     * Each entry carries an action and a rate, and the list keeps the order in which they were
     * set.
     */
    protected List<ExecutionEntry> execution;

    public ConditionEntry getCondition() {
        return condition;
    }

    public List<ExecutionEntry> getExecution() {
        return execution;
    }

    public void setCondition(ConditionEntry condition) {
        this.condition = condition;
    }

    public void setExecution(List<ExecutionEntry> execution) {
        this.execution = execution;
    }

    @Override
    public String toString() {
        return "StrategyEntry{" +
                "condition=" + condition +
                ", execution=" + execution +
                '}';
    }
}
