/*
 * Builds the betting-round state machine from four street states. Each state holds its own handler
 * objects, keyed by integer event code. The states are chained in order by transition codes 11 to
 * 14. All states and handlers share one ActionContext, so table actions and the flow reference are
 * common to every street. The class used for the first street depends on the configured play
 * method.
 */
package com.quanetec.beatpoker.core.action;

import com.quanetec.beatpoker.core.action.handler.AllInHandler;
import com.quanetec.beatpoker.core.action.handler.BetHandler;
import com.quanetec.beatpoker.core.action.handler.DealHandler;
import com.quanetec.beatpoker.core.action.handler.FoldHandler;
import com.quanetec.beatpoker.core.action.handler.RaiseHandler;
import com.quanetec.beatpoker.core.action.handler.ShowdownHandler;
import com.quanetec.beatpoker.core.action.handler.StandHandler;
import com.quanetec.beatpoker.core.state.FlopState;
import com.quanetec.beatpoker.core.state.PreFlopFirstActorState;
import com.quanetec.beatpoker.core.state.PreFlopState;
import com.quanetec.beatpoker.core.state.RiverState;
import com.quanetec.beatpoker.core.state.RoundState;
import com.quanetec.beatpoker.core.state.TurnState;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.state2.StateMachine;

public class RoundFlow extends StateMachine {
    public RoundFlow(ActionContext context, Croupier.RoundListener listener) {
        RoundState preFlop;
        // Play methods 2, 3 and 4 start with PreFlopFirstActorState. Every other value, including
        // unknown ones, starts with PreFlopState.
        if (context.table.getConfig().gamePlayMethod == 2
                || context.table.getConfig().gamePlayMethod == 3
                || context.table.getConfig().gamePlayMethod == 4) {
            preFlop = new PreFlopFirstActorState(context);
        } else {
            preFlop = new PreFlopState(context);
        }
        // each state gets its own handlers, keyed by event code
        preFlop.registerHandler(6, new DealHandler(context)).registerHandler(1, new BetHandler(context))
                .registerHandler(3, new StandHandler(context))
                .registerHandler(2, new FoldHandler(context)).registerHandler(5, new RaiseHandler(context))
                .registerHandler(10, new AllInHandler(context))
                .registerHandler(4, new ShowdownHandler(context));
        // The flop, turn and river states get the same seven codes, each mapped to a fresh handler
        // object. A change to one street's mapping has to be repeated on the other three to keep
        // the streets consistent.
        RoundState flop = new FlopState(context);
        flop.registerHandler(6, new DealHandler(context))
                .registerHandler(1, new BetHandler(context))
                .registerHandler(3, new StandHandler(context))
                .registerHandler(2, new FoldHandler(context))
                .registerHandler(5, new RaiseHandler(context))
                .registerHandler(10, new AllInHandler(context))
                .registerHandler(4, new ShowdownHandler(context));
        RoundState turn = new TurnState(context);
        turn.registerHandler(6, new DealHandler(context))
                .registerHandler(1, new BetHandler(context))
                .registerHandler(3, new StandHandler(context))
                .registerHandler(2, new FoldHandler(context))
                .registerHandler(5, new RaiseHandler(context))
                .registerHandler(10, new AllInHandler(context))
                .registerHandler(4, new ShowdownHandler(context));
        RoundState river = new RiverState(context);
        river.registerHandler(6, new DealHandler(context))
                .registerHandler(1, new BetHandler(context))
                .registerHandler(3, new StandHandler(context))
                .registerHandler(2, new FoldHandler(context))
                .registerHandler(5, new RaiseHandler(context))
                .registerHandler(10, new AllInHandler(context))
                .registerHandler(4, new ShowdownHandler(context));

        // The start state moves to flop on code 11, flop to turn on 12, and turn to river on 13.
        // River has a null target on code 14, so no further street follows it. The listener is
        // attached last, after the whole chain is built.
        setStartState(preFlop, 11, flop).addTransition(flop, 12, turn)
                .addTransition(turn, 13, river).addTransition(river, 14, null)
                .setListener(listener);

    }
}
