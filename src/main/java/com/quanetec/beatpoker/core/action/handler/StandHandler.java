/*
 * Accepts only a CallEvent and throws IllegalArgumentException otherwise. It has the table's
 * Croupier call for the actor, then reports the actor and the event to the state through
 * onActorEvent.
 */
package com.quanetec.beatpoker.core.action.handler;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.event.CallEvent;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateContext;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.core.state2.StateEventHandler;

public class StandHandler extends StateEventHandler {

    public StandHandler(StateContext context) {
        super(context);
    }

    @Override
    public void handleEvent(State s, StateEvent event) {
        if (!(event instanceof CallEvent)) {
            throw new IllegalArgumentException("not right event");
        }
        ActionContext c = (ActionContext) context;
        CallEvent e = (CallEvent) event;
        // The call goes through the table before the state is told, matching the order used by
        // every handler.
        c.table.call(e.getActor());
        s.onActorEvent(e.getActor(), e);
    }
}
