/*
 * Plain data holder that pairs a description text with an ordered list of StrategyEntry items.
 * Each item bundles a condition with its executions.
 */
package com.quanetec.beatpoker.robotstrategy.model.entry;

import java.util.List;

public class CombineStrategyEntry {
    protected String desc;
    protected List<StrategyEntry> strategy;

    public String getDesc() {
        return desc;
    }

    public List<StrategyEntry> getStrategy() {
        return strategy;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStrategy(List<StrategyEntry> strategy) {
        this.strategy = strategy;
    }
}
