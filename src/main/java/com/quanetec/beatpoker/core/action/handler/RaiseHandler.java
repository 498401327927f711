/*
 * Accepts only a RaiseEvent and throws IllegalArgumentException otherwise. It has the Croupier
 * raise by the event's chip count for the actor, then notifies the state. AllInHandler inherits
 * this method, so changes here also affect code 10.
 */
package com.quanetec.beatpoker.core.action.handler;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.event.RaiseEvent;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateContext;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.core.state2.StateEventHandler;

public class RaiseHandler extends StateEventHandler {

    public RaiseHandler(StateContext context) {
        super(context);
    }

    @Override
    public void handleEvent(State s, StateEvent event) {
        if (!(event instanceof RaiseEvent)) {
            throw new IllegalArgumentException("BetAction not right event");
        }
        ActionContext c = (ActionContext) context;
        RaiseEvent e = (RaiseEvent) event;
        // The chip count is passed through as given, with no check of its range here.
        c.table.raise(e.getActor(), e.getChipCount());
        s.onActorEvent(e.getActor(), e);
    }
}
