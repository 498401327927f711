/*
 * Holds a description and an ordered list of combined strategy entries that Rule.findExecution
 * reads through getPreFlop whenever the game state reports itself locked, before any flop, turn or
 * river check is made.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import com.quanetec.beatpoker.robotstrategy.model.entry.CombineStrategyEntry;

import java.util.List;

public class RoundPreFlop {
    protected String desc;
    protected List<CombineStrategyEntry> preFlop;

    public String getDesc() {
        return desc;
    }

    public List<CombineStrategyEntry> getPreFlop() {
        return preFlop;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPreFlop(List<CombineStrategyEntry> preFlop) {
        this.preFlop = preFlop;
    }
}
