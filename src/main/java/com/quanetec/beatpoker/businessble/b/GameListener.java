/*
 * Callback interface for game events, where each method receives one event's payload. Most methods
 * pair by name and payload type with a RequestBuilder path; for example, onFlopCardChange takes
 * the List<CardData> that flop_card_change sends.
 */
package com.quanetec.beatpoker.businessble.b;

import com.quanetec.beatpoker.businessble.bean.ActorCardData;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.BlindData;
import com.quanetec.beatpoker.businessble.bean.CardData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.businessble.bean.JoinGameResultData;
import com.quanetec.beatpoker.businessble.bean.RoundEndData;

import java.util.List;

public interface GameListener {
    /**
     * Takes no argument, matching the Void data type of the request_action builder.
     */
    void onRequestAction();
    void onActionResponse(ActorEventData eventData);
    void onAllActorNotify(List<ActorData> actorDataList);
    void onBetStackChange(String actorId);
    void onActorCardChange(ActorCardData actorCardData);
    void onTurnCardChange(CardData cardData);
    void onRiverCardChange(CardData cardData);
    void onGameStart();
    void onRoundEnd(RoundEndData roundEndData);
    void onJoinResponse(JoinGameResultData joinGameResultData);
    void onActorLeft(String actorId);
    void onActorOut(String actorId);
    void onActorOffline(String actorId);
    void onFlopCardChange(List<CardData> flopCardList);
    void onBlindChange(BlindData blindData);
    void onStateChange(String stateName);
    void onActionStart(String actorId);
    /**
     * Its EndReason argument is the data type of the game_end builder.
     */
    void onGameFinish(EndReason endReason);
}
