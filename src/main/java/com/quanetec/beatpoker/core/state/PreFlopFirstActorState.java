package com.quanetec.beatpoker.core.state;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.List;

/**
 * Preflop variant where action starts after the current seat and asking begins past the small
 * blind.
 */
public class PreFlopFirstActorState extends PreFlopState {

    public PreFlopFirstActorState(ActionContext game) {
        super(game);
    }

    @Override
    public Actor getCurrentActor() {
        return game.table.getSeats().findNextActorCircular(game.table.getSeats().getCurrentActor());
    }

    @Override
    public void dealHoleCards() {
        Actor start = game.table.getSeats().getCurrentActor();
        List<Card> holeCards = game.table.getCardPicker().pickOpenCards(start.wasCurPlayer() ? game.table.getConfig().playerHandRange : game.table.getConfig().robotHandRange);
        start.putHandCard(holeCards.get(0), holeCards.get(1));
        Actor cur = start;
        while ((cur = game.table.getSeats().findNextActorCircular(cur)) != start && cur != null) {
            holeCards = game.table.getCardPicker().pickOpenCards(cur.wasCurPlayer() ? game.table.getConfig().playerHandRange : game.table.getConfig().robotHandRange);
            cur.putHandCard(holeCards.get(0), holeCards.get(1));
        }
        // Cards are dealt first: if nobody can act after the forced bets, the flow then moves to
        // the next state.
        if (game.table.getSeats().isAllButOneFoldedOrAllIn()) {
            game.flow.transitionState(getCode());
        } else {
            // Starting from the current seat, which posted the forced bet, makes the seat after it the
            // first candidate to act.
            askNextPlayer(game.table.getSeats().getActiveActor());
        }
    }
}
