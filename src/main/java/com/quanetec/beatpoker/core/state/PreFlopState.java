/*
 * Runs the pre-flop round, code 11. On entry it clears the raised flag, deals two hole cards to
 * every seat in circular order, and then asks the first actor after the forced bets. Its
 * findNextActor differs from the base one: when the round comes back to the stop actor while the
 * bet tracker reports all-in, the pass goes on instead of ending. Once that has happened, any
 * later call with the tracker still all-in ends the round at once.
 */
package com.quanetec.beatpoker.core.state;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.List;

public class PreFlopState extends RoundState {

    /**
     * Set when the round reached the stop actor while the bet tracker reported all-in; cleared
     * again on every entry.
     */
    protected boolean preFlopRaised = false;

    public PreFlopState(ActionContext game) {
        super(game, "pre_flop");
    }

    @Override
    public void onEnter() {
        super.onEnter();
        preFlopRaised = false;
        dealHoleCards();
    }

    @Override
    public Actor getCurrentActor() {
        // Acting starts from the seat after the one returned by getSecondNextActor.
        return game.table.getSeats().findNextActorCircular(game.table.getSeats().getSecondNextActor());
    }

    @Override
    public Actor findNextActor(Actor stopActor, Actor startActor, Actor curActor) {
        // Once a pass has been extended, any later call with the tracker still all-in ends the
        // round immediately.
        if (preFlopRaised && game.table.getBetTracker().isAllIn()) {
            //如果前注时已经加注过了，那么可以提前结束下注轮
            return null;
        } else if (curActor == null) {
            return startActor;
        } else {
            Actor next = game.table.getSeats().findNextActorCircular(curActor);
            if (stopActor == null) {
                // Without a stop actor, the round ends when the circle returns to the start actor.
                return next == startActor ? null : next;
            } else {
                //当正常一个下注轮结束时，我们需要额外检查下当前轮有没有进行加注
                if (next == stopActor) {
                    // Reaching the stop actor normally ends the round. With the tracker all-in,
                    // the flag is set and the stop actor is returned instead. For example, with
                    // seats A, B and C and stop actor C, moving on from B gives C; all-in keeps
                    // the pass going, and otherwise null ends it.
                    if (game.table.getBetTracker().isAllIn()) {
                        preFlopRaised = true;
                    } else {
                        return null;
                    }
                }
                return next;
            }
        }
    }

    protected void dealHoleCards() {
        Actor start = game.table.getSeats().getCurrentActor();
        // Each actor gets the first two cards from pickOpenCards, using the player hand range for
        // the seat where wasCurPlayer is true and the robot range for the others.
        List<Card> holeCards = game.table.getCardPicker().pickOpenCards(start.wasCurPlayer() ? game.table.getConfig().playerHandRange : game.table.getConfig().robotHandRange);
        start.putHandCard(holeCards.get(0), holeCards.get(1));
        Actor cur = start;
        // The loop stops when the circle returns to start or no next actor exists, so each seated
        // actor is dealt once.
        while ((cur = game.table.getSeats().findNextActorCircular(cur)) != start && cur != null) {
            holeCards = game.table.getCardPicker().pickOpenCards(cur.wasCurPlayer() ? game.table.getConfig().playerHandRange : game.table.getConfig().robotHandRange);
            cur.putHandCard(holeCards.get(0), holeCards.get(1));
        }
        // Cards are dealt first: if nobody can act after the forced bets, the flow then moves to
        // the next state.
        if (game.table.getSeats().isAllButOneFoldedOrAllIn()) {
            game.flow.transitionState(getCode());
        } else {
            // Passing getSecondNextActor as the current actor makes the seat after it the first
            // one considered.
            askNextPlayer(game.table.getSeats().getSecondNextActor());
        }
    }

    @Override
    public int getCode() {
        return 11;
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
