package com.quanetec.beatpoker.core.listener;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.State;

import java.util.List;

/**
 * Read and control view of one poker table: its cards, seats, button, rule and the flow of rounds.
 */
public interface Table {
    State getListener();

    GameConfig getConfig();

    Card getLastCard();

    int getPlayerCount();

    /**
     * Records the winners of a hand together with the given seat actor.
     */
    void setWinners(Actor mSeats, List<Actor> currentChampion);

    List<Card> getBoardCards();

    Actor getButton();

    void setButton(Actor button);

    int getSeatIndex(Actor actor);

    GameRule getRule();

    Actor getCurrentActor();

    Actor getCurrentPlayer();

    void nextRound();

    boolean isRoundOver();

    void dealHoleCards();

    void finishRound();

    boolean isShowdown();

    void reset();

    /**
     * The bet amount currently on the table.
     */
    int getCurrentBet();
}
