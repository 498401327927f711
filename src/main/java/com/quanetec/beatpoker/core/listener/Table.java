/*
 * Contract for the poker table. It exposes the current State, configuration and rules, and deals
 * cards. It reports amounts such as the call amount, an actor's chips and the pot total. It also
 * drives the game through start, continue, pause and stop calls.
 */
package com.quanetec.beatpoker.core.listener;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.State;

import java.util.List;

public interface Table {
    State getCurrentState();

    GameConfig getConfig();

    Card drawCard();

    int getCallAmount();

    /**
     * Seats the owner and the robots.
     */
    void seatActors(Actor owner, List<Actor> robots);

    List<Card> getBoardCards();

    Actor pickRandomOtherActor();

    void refreshOpenHand(Actor button);

    int getTotalChips(Actor actor);

    GameRule getRule();

    Actor getOwner();

    Actor getCurrentPlayer();

    void startGame();

    boolean isStarted();

    void continueGame();

    void stopRound();

    boolean isRoundOver();

    void pauseRound();

    /**
     * The chips in all pots.
     */
    int getPotTotal();
}
