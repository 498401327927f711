/*
 * Base for handlers that receive a state and an event, all sharing the StateContext given at
 * construction.
 */
package com.quanetec.beatpoker.core.state2;

public abstract class StateEventHandler {

    protected StateContext context;

    public StateEventHandler(StateContext context) {
        this.context = context;
    }

    public abstract void handleEvent(State state, StateEvent event);
}
