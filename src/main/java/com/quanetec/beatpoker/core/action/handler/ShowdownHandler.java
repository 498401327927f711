/*
 * Accepts only a FallEvent. It has the Croupier fold the actor, then checks the seats. If only one
 * player remains, it ends the round through the shared flow. Otherwise it notifies the state as
 * the other handlers do.
 */
package com.quanetec.beatpoker.core.action.handler;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateContext;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.core.state2.StateEventHandler;

public class ShowdownHandler extends StateEventHandler {

    public ShowdownHandler(StateContext context) {
        super(context);
    }

    @Override
    public void handleEvent(State s, StateEvent event) {
        if (!(event instanceof FallEvent)) {
            throw new IllegalArgumentException("not right event");
        }
        ActionContext c = (ActionContext) context;
        FallEvent e = (FallEvent) event;
        c.table.fold(e.getActor());
        // the round ends early once the fold leaves only one player in
        if (c.table.getSeats().isAllButOneFolded()) {
            // The state is marked active before the flow is finished.
            s.setActive(true);
            // Returning early means onActorEvent never hears of this last fold. c.flow must
            // already be set through setFlow, or this line throws NullPointerException.
            c.flow.finish(false);
            return;
        }
        s.onActorEvent(e.getActor(), e);
    }
}
