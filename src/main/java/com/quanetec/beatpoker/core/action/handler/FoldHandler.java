/*
 * Accepts only a CheckEvent and throws IllegalArgumentException otherwise. It has the table's
 * Croupier record a check for the actor, then reports the actor and the event to the state through
 * onActorEvent.
 */
package com.quanetec.beatpoker.core.action.handler;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.event.CheckEvent;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateContext;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.core.state2.StateEventHandler;

public class FoldHandler extends StateEventHandler {

    public FoldHandler(StateContext context) {
        super(context);
    }

    @Override
    public void handleEvent(State s, StateEvent event) {
        if (!(event instanceof CheckEvent)) {
            throw new IllegalArgumentException("not right event");
        }
        ActionContext c = (ActionContext) context;
        CheckEvent e = (CheckEvent) event;
        // The table is updated before the state is notified, keeping the same order as the other
        // handlers.
        c.table.check(e.getActor());
        s.onActorEvent(e.getActor(), e);
    }

}
