/*
 * Forwards table notifications from the hosting croupier to one remote player's device. Each call
 * turns core objects into a wire bean and sends it through a RequestBuilder request on that
 * player's BLE channel, one request per call. Cards become CardData color/number pairs, and actors
 * are referred to by their id. Rules, configs and round results pass through ConfigConverter and
 * RoundEndConverter first.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.businessble.bean.ActorCardData;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.BlindData;
import com.quanetec.beatpoker.businessble.bean.CardData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.businessble.bean.JoinGameResultData;
import com.quanetec.beatpoker.businessble.d.RequestBuilder;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.rules.ConfigConverter;
import com.quanetec.beatpoker.core.rules.RoundEndConverter;

import java.util.ArrayList;
import java.util.List;

public class BleGameCallback implements GameCallback {

    protected ObservableCroupier croupier;
    protected BleActor remoteActor;
    protected BleChannel bleConnection;

    public BleGameCallback(ObservableCroupier croupier, BleActor remoteActor, GameRule rule, GameConfig config) {
        // The channel is read from the remote actor, so every message from this callback goes to
        // that actor's device.
        this.bleConnection = remoteActor.bleConnection;
        this.croupier = croupier;
        this.remoteActor = remoteActor;
    }

    @Override
    public void notifyHoleCard(Card card) {
        // The single card is sent as a river-card change.
        RequestBuilder.riverCardChange(bleConnection).sendData(new CardData(card.color, card.number));
    }

    @Override
    public void notifyActorCards(Actor actor, Card card1, Card card2) {
        // Both hole cards travel in one message, tagged with the owner's id.
        RequestBuilder.actorCardChange(bleConnection).sendData(new ActorCardData(actor.getActorId(),
                new CardData(card1.color, card1.number), new CardData(card2.color, card2.number)));
    }

    @Override
    public void notifyTurnCard(Card card) {
        RequestBuilder.turnCardChange(bleConnection).sendData(new CardData(card.color, card.number));
    }

    @Override
    public void notifyJoinResult(int result, GameRule rule, GameConfig config) {
        RequestBuilder.joinResponse(bleConnection).sendData(new JoinGameResultData(result,
                ConfigConverter.toGameRuleData(rule), ConfigConverter.toGameConfigData(config)));
    }

    @Override
    public String getActorId() {
        return remoteActor.getActorId();
    }

    @Override
    public void notifyActorEvent(Actor actor, PokerEvent event) {
        // Only an AllInEvent carries the bigger-than-bet flag; every other event type sends false.
        boolean biggerThanBet = false;
        if (event instanceof AllInEvent) {
            biggerThanBet = ((AllInEvent) event).isBiggerThanBet();
        }
        // Sends the acting player's id, the event type and its chip count, so the device can
        // replay the action.
        RequestBuilder.responseAction(bleConnection).sendData(new ActorEventData(actor.getActorId(), event.getType(), event.getChipCount(), biggerThanBet));
    }

    @Override
    public void notifyRoundStart(String roundName) {
        // Round start, state enter and state leave all use the generic string request, told apart
        // only by their key and carrying just the name.
        RequestBuilder.customStringRequest("round_start", bleConnection).sendData(roundName);
    }

    @Override
    public void notifyActorJoin(Actor a) {
        RequestBuilder.actorOut(bleConnection).sendData(a.getActorId());
    }

    @Override
    public void notifyActorLeave(Actor a) {
        RequestBuilder.actorOffline(bleConnection).sendData(a.getActorId());
    }

    @Override
    public void notifyStateLeave(String realOldStateName) {
        RequestBuilder.customStringRequest("state_leave", bleConnection).sendData(realOldStateName);
    }

    @Override
    public void notifyActorList(List<Actor> actors) {
        List<ActorData> actorList = new ArrayList<>();
        for (Actor a : actors) {
            // Copies each player's id, name, image, seat index and stack, so the receiver can
            // place every player at the table.
            ActorData data = new ActorData(a.getActorId(), a.getActorName(), a.getImgPath(), a.getTablePosition(), a.getDeepStack());
            actorList.add(data);
        }
        RequestBuilder.notifyAllActor(bleConnection).sendData(actorList);
    }

    @Override
    public void notifyStateEnter(String realStateName) {
        RequestBuilder.customStringRequest("state_enter", bleConnection).sendData(realStateName);
    }

    @Override
    public void notifyFlop(Card card1, Card card2, Card card3) {
        List<CardData> dataList = new ArrayList<>();
        // The three flop cards are sent together as one ordered list.
        dataList.add(new CardData(card1.color, card1.number));
        dataList.add(new CardData(card2.color, card2.number));
        dataList.add(new CardData(card3.color, card3.number));
        RequestBuilder.flopCardChange(bleConnection).sendData(dataList);
    }

    @Override
    public void notifyBlinds(int bigBlind, int smallBlind, int ante, boolean isFirstTime) {
        RequestBuilder.blindChange(bleConnection).sendData(new BlindData(bigBlind, smallBlind, ante, isFirstTime));
    }

    @Override
    public void notifyCurrentActor(Actor actor) {
        RequestBuilder.notifyActionStart(bleConnection).sendData(actor.getActorId());
    }

    @Override
    public void notifyGameEnd(EndReason reason) {
        RequestBuilder.gameEnd(bleConnection).sendData(reason);
    }

    @Override
    public void notifyRoundEnd(RoundEndInfo info) {
        RequestBuilder.roundEnd(bleConnection).sendData(RoundEndConverter.toRoundEndData(info));
    }

    @Override
    public void notifyRoundPrompt() {
        // Uses send() with no payload, unlike every other notification here.
        RequestBuilder.gameStart(bleConnection).send();
    }

}
