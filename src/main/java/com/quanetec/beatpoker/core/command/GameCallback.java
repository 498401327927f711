/*
 * Outgoing side of the host table: one notification per game event, addressed to a single player.
 * BleGameCallback implements it by sending each call to a remote device. ObservableCroupier calls
 * every registered instance when actions complete and states change.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.List;

public interface GameCallback {

    void notifyCurrentActor(Actor actor);

    void notifyActorEvent(Actor actor, PokerEvent event);

    void notifyActorList(List<Actor> list);

    void notifyJoinResult(int result, GameRule rule, GameConfig config);

    void notifyHoleCard(Card card);

    void notifyActorCards(Actor actor, Card card1, Card card2);

    void notifyTurnCard(Card card);

    void notifyFlop(Card card1, Card card2, Card card3);

    void notifyGameEnd(EndReason reason);

    void notifyRoundEnd(RoundEndInfo info);

    void notifyRoundStart(String roundName);

    void notifyRoundPrompt();

    /**
     * The flag is passed through unchanged; BleGameCallback sends it as isFirstTime.
     */
    void notifyBlinds(int bigBlind, int smallBlind, int ante, boolean flag);

    void notifyStateLeave(String realOldStateName);

    void notifyStateEnter(String realStateName);

    void notifyActorJoin(Actor a);

    void notifyActorLeave(Actor a);

    /**
     * Id of the player this callback serves.
     */
    String getActorId();
}
