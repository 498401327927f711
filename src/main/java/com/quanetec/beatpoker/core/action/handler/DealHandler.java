/*
 * Accepts only an AllInEvent and throws IllegalArgumentException for any other class. It has the
 * table's Croupier put the event's actor all in, then forwards the actor and the event to the
 * state.
 */
package com.quanetec.beatpoker.core.action.handler;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateContext;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.core.state2.StateEventHandler;

public class DealHandler extends StateEventHandler {

    public DealHandler(StateContext context) {
        super(context);
    }

    @Override
    public void handleEvent(State s, StateEvent event) {
        if (!(event instanceof AllInEvent)) {
            throw new IllegalArgumentException("not right event");
        }
        ActionContext c = (ActionContext) context;
        AllInEvent e = (AllInEvent) event;
        // The table change comes first so the state's handling sees the actor already all in.
        c.table.goAllIn(e.getActor());
        s.onActorEvent(e.getActor(), e);
    }
}
