/*
 * Receives the host's game messages on a member device, one method per message kind: actions,
 * round and game boundaries, cards, blinds and stage changes. RemoteClientCroupier implements it,
 * and getActorId identifies the local player.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.CardData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.businessble.bean.RoundEndData;

public interface RemoteGameListener {

    void handleActorEvent(ActorEventData data);

    void startNewRound(String roundName);

    void onGameStart();

    void onGameFinish(EndReason reason);

    void onActorThinking(String actorId);

    void setHandCards(String actorId, CardData card1, CardData card2);

    void dealFlop(CardData card1, CardData card2, CardData card3);

    void dealHoleCard(CardData card);

    void dealCommunityCard(CardData card);

    void onRoundEnd(RoundEndData data);

    void onBlindsPosted(int bigBlind, int smallBlind, int ante, boolean firstTime);

    void onStateLeave(String stateName);

    /**
     * Takes the name of the stage the host has just entered.
     */
    void loadState(String nextStateName);

    String getActorId();

}
