/*
 * Carries out a bet. After checking the event class, it has the table's Croupier bet the event's
 * chip count for the actor. It then reports the actor and the event to the state through
 * onActorEvent.
 */
package com.quanetec.beatpoker.core.action.handler;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.BetEvent;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateContext;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.core.state2.StateEventHandler;

public class BetHandler extends StateEventHandler {

    public BetHandler(StateContext context) {
        super(context);
    }

    @Override
    public void handleEvent(State s, StateEvent event) {
        // This check lets an AllInEvent through, but the cast below still treats the event as a
        // BetEvent.
        if (!(event instanceof BetEvent) && !(event instanceof AllInEvent)) {
            throw new IllegalArgumentException("BetAction not right event");
        }
        ActionContext c = (ActionContext) context;
        BetEvent e = (BetEvent) event;
        // The table is updated before the state is told, so anything the state reads inside
        // onActorEvent already includes this bet.
        c.table.bet(e.getActor(), e.getChipCount());
        s.onActorEvent(e.getActor(), e);
    }
}
