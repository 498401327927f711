/*
 * Holds one betting round's description and its ordered list of combined strategy entries;
 * Rule.findExecution reads the list through getFlop when the game state is a FlopState and is not
 * locked.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import com.quanetec.beatpoker.robotstrategy.model.entry.CombineStrategyEntry;

import java.util.List;

public class RoundFlop {
    protected String desc;
    protected List<CombineStrategyEntry> flop;

    public String getDesc() {
        return desc;
    }

    public List<CombineStrategyEntry> getFlop() {
        return flop;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlop(List<CombineStrategyEntry> flop) {
        this.flop = flop;
    }
}
