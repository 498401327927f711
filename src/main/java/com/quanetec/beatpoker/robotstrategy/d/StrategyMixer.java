/*
 * The contract JsonBasedStrategy uses for learned adjustments: mixExecution supplies the rates
 * that plan draws from, and learn receives a hand's action records with a direction.
 */
package com.quanetec.beatpoker.robotstrategy.d;

import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.robotstrategy.c.ActionContext;
import com.quanetec.beatpoker.robotstrategy.model.entry.ExecutionEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.StrategyEntry;

import java.util.List;

public interface StrategyMixer {
    /**
     * plan walks the returned list in order, treating each rate as the next cumulative slice of
     * its random draw.
     */
    List<ExecutionEntry> mixExecution(State state, StrategyEntry strategyEntry);

    //learn the strategy
    void learn(int robotType, int strategyDirect, List<ActionContext> actionContextList);
}
