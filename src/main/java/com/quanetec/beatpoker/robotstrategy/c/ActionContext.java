/*
 * Pairs the game state in which a bot acted with the execution it played, giving the record that
 * StrategyMixer.learn replays after a hand.
 */
package com.quanetec.beatpoker.robotstrategy.c;

import com.quanetec.beatpoker.core.data.Execution;
import com.quanetec.beatpoker.core.state2.State;

public class ActionContext {
    //state when the bot act
    protected State state;
    //the real action
    protected Execution execution;

    public ActionContext(State state, Execution execution) {
        this.state = state;
        this.execution = execution;
    }

    /**
     * The copy shares the same state and execution objects; it does not duplicate them.
     */
    public ActionContext copy() {
        return new ActionContext(state, execution);
    }

    public Execution getExecution() {
        return execution;
    }

    public State getState() {
        return state;
    }
}
