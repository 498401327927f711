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
        return game.table.getSeats().getNext(game.table.getSeats().getCurrent());
    }

    @Override
    public void dealHoleCards() {
        if (game.table.getSeats().isRoundOver()) {
            game.flow.changeState(getCode());
        } else {
            Actor start = game.table.getSeats().getCurrent();
            List<Card> holeCards = game.table.getDealer().drawCards(start.wasCurPlayer() ? game.table.getConfig().playerHandRange : game.table.getConfig().robotHandRange);
            start.putHandCard(holeCards.get(0), holeCards.get(1));
            Actor cur = start;
            while ((cur = game.table.getSeats().getNext(cur)) != start && cur != null) {
                holeCards = game.table.getDealer().drawCards(cur.wasCurPlayer() ? game.table.getConfig().playerHandRange : game.table.getConfig().robotHandRange);
                cur.putHandCard(holeCards.get(0), holeCards.get(1));
            }
            // Starting from the small blind makes the seat after it the first candidate to act.
            askNextPlayer(game.table.getSeats().getSmallBlind());
        }
    }
}
