/*
 * Holds the turn round's description and ordered list of combined strategy entries, filled through
 * the setters. Rule.findExecution walks the list returned by getTurn when the state is a
 * TurnState, is not locked and is not a FlopState.
 */
package com.quanetec.beatpoker.robotstrategy.model;

import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.robotstrategy.model.entry.CombineStrategyEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.ExecutionEntry;

import java.util.List;

public class RoundTurn {
    protected String desc;
    protected List<CombineStrategyEntry> turn;

    public List<ExecutionEntry> findExecution(Croupier croupier, State state) {
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public List<CombineStrategyEntry> getTurn() {
        return turn;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTurn(List<CombineStrategyEntry> turn) {
        this.turn = turn;
    }
}
