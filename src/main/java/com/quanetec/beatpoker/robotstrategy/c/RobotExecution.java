/*
 * An Execution that also carries the matched strategy entry and the drawn execution entry, so the
 * learner can adjust stored rates for that exact choice; both stay null when plan falls back.
 */
package com.quanetec.beatpoker.robotstrategy.c;

import com.quanetec.beatpoker.core.data.Execution;
import com.quanetec.beatpoker.robotstrategy.model.entry.ExecutionEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.StrategyEntry;

public class RobotExecution extends Execution {
    protected StrategyEntry strategyEntry;
    protected ExecutionEntry executionEntry;

    public ExecutionEntry getExecutionEntry() {
        return executionEntry;
    }

    public StrategyEntry getStrategyEntry() {
        return strategyEntry;
    }

    public void setExecutionEntry(ExecutionEntry executionEntry) {
        this.executionEntry = executionEntry;
    }

    public void setStrategyEntry(StrategyEntry strategyEntry) {
        this.strategyEntry = strategyEntry;
    }
}
