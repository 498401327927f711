/*
 * Receives game events from the host, already decoded into beans, and forwards each one to either
 * the MemberGameManager or the RemoteClientCroupier listener. Join results, actor removal, offline
 * notices and the full actor list go to the manager. Cards, blinds, actions, round and game events
 * go to the croupier. Which handler a wire message reaches depends on this pairing together with
 * the path switch in ReqPayloadDispatcher, so changing what a path does means checking both
 * classes.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.businessble.b.GameListener;
import com.quanetec.beatpoker.businessble.bean.ActorCardData;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.BlindData;
import com.quanetec.beatpoker.businessble.bean.CardData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.businessble.bean.JoinGameResultData;
import com.quanetec.beatpoker.businessble.bean.RoundEndData;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.List;

/**
 * 给client侧做约束，非主动调用的请求均在此处理
 */
public class ClientReceiver implements GameListener {

    private final static String TAG = "[BP]ClientReceiver";
    protected MemberGameManager manager;
    /**
     * JoinResponseReceiver passes null here and overrides onJoinResponse, so the join result
     * reaches the manager without touching this field.
     */
    protected RemoteClientCroupier listener;
    /**
     * Identifies the BLE device this receiver serves, and is handed to the manager together with
     * the join result in onJoinResponse.
     */
    protected String deviceId;

    public ClientReceiver(MemberGameManager manager, RemoteClientCroupier listener, String deviceId, BleChannel channel) {
        this.manager = manager;
        this.listener = listener;
        this.deviceId = deviceId;
    }


    @Override
    public void onActionResponse(ActorEventData actorEvent) {
        listener.handleActorEvent(actorEvent);
    }

    @Override
    public void onActorOffline(String playerId) {
        listener.startNewRound(playerId);
    }

    @Override
    public void onActorOut(String playerId) {
        manager.onActorOut(playerId);
    }

    @Override
    public void onRiverCardChange(CardData card) {
        listener.dealHoleCard(card);
    }

    @Override
    public void onActorLeft(String playerId) {
        listener.loadState(playerId);
    }

    @Override
    public void onRoundEnd(RoundEndData roundEnd) {
        listener.onRoundEnd(roundEnd);
    }

    @Override
    public void onTurnCardChange(CardData card) {
        listener.dealCommunityCard(card);
    }

    @Override
    public void onActionStart(String actorId) {
        listener.onStateLeave(actorId);
    }


    @Override
    public void onStateChange(String info) {
        manager.onActorOffline(info);
    }

    @Override
    public void onAllActorNotify(List<ActorData> players) {
        manager.notifyAllActors(players);
    }

    @Override
    public void onBlindChange(BlindData blindData) {
        // Unpacks the blind bean field by field, in the order big blind, small blind, ante, then
        // the max-level flag.
        listener.onBlindsPosted(blindData.bigBlind, blindData.smallBlind,
                blindData.ante, blindData.isMaxLevel);
    }

    @Override
    public void onBetStackChange(String playerId) {
        listener.onActorThinking(playerId);
    }

    @Override
    public void onJoinResponse(JoinGameResultData resp) {
        manager.onJoinGameResult(resp, deviceId);
    }

    @Override
    public void onActorCardChange(ActorCardData cards) {
        listener.setHandCards(cards.actorId,cards.card1,cards.card2);
    }

    @Override
    public void onRequestAction() {
        // Asks the local owner actor to act, giving it the croupier as the target and the
        // croupier's last recorded state as context.
        manager.getOwner().requestAction(listener, listener.getLastState());
    }

    @Override
    public void onFlopCardChange(List<CardData> flopCardList) {
        // The flop needs at least three cards, and only the first three are used. A null list or
        // one shorter than three is logged and dropped; for example, a two-card list returns
        // without calling dealFlop.
        if (flopCardList == null || flopCardList.size() < 3) {
            Logger.log(TAG, "onFlopCardsChange flopCardList empty or size error :" + flopCardList);
            return;
        }

        listener.dealFlop(flopCardList.get(0), flopCardList.get(1), flopCardList.get(2));
    }

    @Override
    public void onGameFinish(EndReason endAction) {
        listener.onGameFinish(endAction);
    }

    @Override
    public void onGameStart() {
        listener.onGameStart();
    }
}
