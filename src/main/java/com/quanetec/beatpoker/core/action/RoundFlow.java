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

/**
 * State machine for one hand: pre-flop, flop, turn and river, driven by event codes.
 */
public class RoundFlow extends StateMachine {
    public RoundFlow(ActionContext context, Croupier.RoundListener listener) {
        RoundState preFlop;
        // Play methods 2, 3 and 4 start with the first-actor variant of the pre-flop state; every
        // other value uses the plain one.
        if (context.role.getConfig().gamePlayMethod == 2
                || context.role.getConfig().gamePlayMethod == 3
                || context.role.getConfig().gamePlayMethod == 4) {
            preFlop = new PreFlopFirstActorState(context);
        } else {
            preFlop = new PreFlopState(context);
        }
        // each state gets its own handlers, keyed by event code
        preFlop.addHandler(6, new DealHandler(context)).addHandler(1, new BetHandler(context))
                .addHandler(3, new StandHandler(context))
                .addHandler(2, new FoldHandler(context)).addHandler(5, new RaiseHandler(context))
                .addHandler(10, new AllInHandler(context))
                .addHandler(4, new ShowdownHandler(context));
        // Each street gets fresh handler instances but the same context, so chip changes done by
        // the croupier carry over between streets.
        RoundState flop = new FlopState(context);
        flop.addHandler(6, new DealHandler(context))
                .addHandler(1, new BetHandler(context))
                .addHandler(3, new StandHandler(context))
                .addHandler(2, new FoldHandler(context))
                .addHandler(5, new RaiseHandler(context))
                .addHandler(10, new AllInHandler(context))
                .addHandler(4, new ShowdownHandler(context));
        RoundState turn = new TurnState(context);
        turn.addHandler(6, new DealHandler(context))
                .addHandler(1, new BetHandler(context))
                .addHandler(3, new StandHandler(context))
                .addHandler(2, new FoldHandler(context))
                .addHandler(5, new RaiseHandler(context))
                .addHandler(10, new AllInHandler(context))
                .addHandler(4, new ShowdownHandler(context));
        RoundState river = new RiverState(context);
        river.addHandler(6, new DealHandler(context))
                .addHandler(1, new BetHandler(context))
                .addHandler(3, new StandHandler(context))
                .addHandler(2, new FoldHandler(context))
                .addHandler(5, new RaiseHandler(context))
                .addHandler(10, new AllInHandler(context))
                .addHandler(4, new ShowdownHandler(context));

        // Codes 11 to 13 move to the next street; code 14 after the river moves to null, which
        // ends the flow, and the listener hears of it.
        setStartState(preFlop, 11, flop).addTransition(flop, 12, turn)
                .addTransition(turn, 13, river).addTransition(river, 14, null)
                .setListener(listener);

    }
}
