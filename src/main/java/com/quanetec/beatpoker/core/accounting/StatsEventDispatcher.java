/*
 * Turns each actor event into counter updates on the shared UserStatsManager. When the state
 * reports locked, an event can feed the walk, voluntary-put, raise, 2-bet, 3-bet and fold-to-3-bet
 * counters, and the bet tracker's player count picks the 3-bet ones. Otherwise only the post-flop
 * raise, bet and call counters are fed. The checks are independent ifs, so one event can update
 * several counters.
 */
package com.quanetec.beatpoker.core.accounting;

import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateEvent;

public class StatsEventDispatcher {

    protected State state;
    protected BaseCroupier game;

    public StatsEventDispatcher(BaseCroupier game, State state) {
        this.game = game;
        this.state = state;
    }

    public void handleActorEvent(Actor actor, StateEvent event) {
        if (state.isLocked()) {
            // Only the actor two seats on counts a walk here, and only for a type 2 event.
            if (game.getSeats().getSecondNextActor() == actor && event.getType() == 2) {
                UserStatsManager.getInstance().recordWalk(actor.getActorId());
            }

            // Any of these five types counts as a voluntary put; recordVoluntaryPut itself ignores
            // repeats for the same actor.
            if (event.getType() == 1 || event.getType() == 3
                    || event.getType() == 5 || event.getType() == 10
                    || event.getType() == 6) {
                UserStatsManager.getInstance().recordVoluntaryPut(actor.getActorId());
            }

            // Type 6 events are cast to AllInEvent before isBiggerThanBet is read, so that type
            // must arrive as an AllInEvent. An all-in counts as a raise only when it exceeds the
            // current bet.
            if (event.getType() == 1 || event.getType() == 5
                    || event.getType() == 10 || (
                    event.getType() == 6 && ((AllInEvent) event).isBiggerThanBet())) {
                UserStatsManager.getInstance().recordPreFlopRaise(actor.getActorId());
            }

            // This runs for every event while the tracker has two players, whatever the event
            // type, so the count grows per event handled.
            if (game.getBetTracker().hasTwoPlayers()) {
                UserStatsManager.getInstance().recordPreFlopBe2Bet(actor.getActorId());
            }

            if (game.getBetTracker().hasTwoPlayers() && (event.getType() == 5
                    || event.getType() == 10 ||
                    (event.getType() == 6 && ((AllInEvent) event).isBiggerThanBet()))) {
                UserStatsManager.getInstance().recordPreFlop3Bet(actor.getActorId());
            }

            if (game.getBetTracker().hasThreePlayers()) {
                UserStatsManager.getInstance().recordPreFlopBe3Bet(actor.getActorId());
            }

            if (game.getBetTracker().hasThreePlayers() && event.getType() == 4) {
                UserStatsManager.getInstance().recordPreFlopFallTo3Bet(actor.getActorId());
            }

        } else {
            // Types 5 and 10, and an all-in larger than the bet, count as post-flop raises, using
            // the same all-in cast rule as above.
            if (event.getType() == 5 || event.getType() == 10 ||
                    (event.getType() == 6 && ((AllInEvent) event).isBiggerThanBet())) {
                UserStatsManager.getInstance().recordPostFlopRaise(actor.getActorId());
            }

            if (event.getType() == 1) {
                UserStatsManager.getInstance().recordPostFlopBet(actor.getActorId());
            }

            if (event.getType() == 3) {
                UserStatsManager.getInstance().recordPostFlopCall(actor.getActorId());
            }
        }
    }
}
