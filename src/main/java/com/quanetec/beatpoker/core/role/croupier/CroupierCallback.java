/*
 * Receives table events from the croupier. Croupier calls onActorRemoved, onRoundStart and
 * onRoundEnd itself. In startGame it also hands the same object to the pot and the seat ring as
 * their listener.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.List;

public interface CroupierCallback {
    void onPotWon(List<Integer> potStackList);

    void onActionTaken(Actor actor, PokerConstants.ActionState action);

    void onActorRemoved(Actor actor);

    void onTurn(Card card);

    void onHoleCardsDealt(Actor actor, Card handCard1, Card handCard2);

    void onDealerMoved(Actor actor);

    void onRoundEnd(RoundEndInfo roundEndInfo);

    void onRoundStart();

    void onFlop(Card flopCard1, Card flopCard2, Card flopCard3);

    void onBet(Actor actor, int amount);

    void onBlind(Actor actor, int amount);

    void onActorStateChanged(Actor actor, PokerConstants.PlayerStatus status);

    void onRiver(Card card);
}
