/*
 * Mirrors a round run by the host on a member device. The host's messages arrive through the
 * RemoteGameListener methods and update seats, pot and stage locally. This player's own actions
 * are applied locally and also sent back to the host on bleConnection. Round start and round end
 * do extra work locally: busted players are removed and blinds posted, then each pot is resolved
 * with WinnerResolver and paid out. gameListener and bleConnection must be set before messages
 * arrive, and lastState holds the stage last loaded so it can be cleared on leave.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.businessble.bean.ActorEventData;
import com.quanetec.beatpoker.businessble.bean.CardData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.businessble.bean.RoundEndData;
import com.quanetec.beatpoker.businessble.d.RequestBuilder;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.role.croupier.Pot;
import com.quanetec.beatpoker.core.role.croupier.WinnerResolver;
import com.quanetec.beatpoker.core.rules.RoundEndConverter;
import com.quanetec.beatpoker.core.rules.RoundStageFactory;
import com.quanetec.beatpoker.core.rules.PokerConstants.ActionState;
import com.quanetec.beatpoker.core.state.RoundState;
import com.quanetec.beatpoker.core.state2.State;

import java.util.ArrayList;
import java.util.List;

public class RemoteClientCroupier extends BaseCroupier implements RemoteGameListener {

    private static final String TAG5 = "[BP]" + "RemoteClientCroupier";

    protected GameListener gameListener;
    /**
     * Set by onRoundEnd and cleared only when startNewRound gets past prepareNewRound.
     */
    protected boolean roundEnded;
    protected Actor actor;
    /**
     * Stage built by loadState; onStateLeave clears this stage and does not read the name it
     * receives.
     */
    protected RoundState lastState;
    protected BleChannel bleConnection;

    public RemoteClientCroupier(GameRule rule, GameConfig config, Actor actor) {
        super(rule, config);
        this.actor = actor;
        roundEnded = false;
    }

    @Override
    public void notifyActionDone(Actor actor, PokerEvent action) {
        // The base class applies the action locally first; the same action then goes to the host
        // as an ActorEventData.
        super.notifyActionDone(actor, action);

        boolean biggerThanBet = false;
        // Only all-in events carry the bigger-than-bet flag.
        if (action instanceof AllInEvent) {
            biggerThanBet = ((AllInEvent) action).isBiggerThanBet();
        }
        RequestBuilder.responseAction(bleConnection).sendData(new ActorEventData(actor.getActorId(), action.getType(), action.getChipCount(), biggerThanBet));
    }

    @Override
    protected void removeActor(Actor actor) {
        super.removeActor(actor);
        // Every removal, including the busted players dropped in prepareNewRound, is reported to
        // the listener.
        gameListener.onActorLeave(actor);
    }

    @Override
    public void startGame() {
        Logger.debug(TAG5, "startGame");
    }

    public State getLastState() {
        return lastState;
    }

    public BleChannel getBleConnection() {
        return bleConnection;
    }

    public boolean isRoundEnded() {
        return roundEnded;
    }

    @Override
    public void handleActorEvent(ActorEventData data) {
        // event ids: 1 bet, 2 check, 3 call, 4 fold, 5 raise, 6 all-in
        switch (data.eventId) {
            case 1:
                this.bet(seats.getActorById(data.actorId), data.chipCount);
                break;
            case 2:
                this.check(seats.getActorById(data.actorId));
                break;
            case 3:
                this.call(seats.getActorById(data.actorId));
                break;
            case 4:
                this.fold(seats.getActorById(data.actorId));
                break;
            case 5:
                this.raise(seats.getActorById(data.actorId), data.chipCount);
                break;
            case 6:
                this.goAllIn(seats.getActorById(data.actorId));
                break;
            // Unknown event ids are ignored without error.
            default:
                break;
        }
    }

    public void onPauseRequested() {
        Logger.warn(TAG5, "startGame");
        throw new IllegalArgumentException("pauseGame empty");
    }

    @Override
    public void startNewRound(String strState) {
        // Returns early with roundEnded unchanged when fewer than two players remain.
        if (!prepareNewRound(strState)) {
            return;
        }
        roundEnded = false;
        // Replays do not count toward user statistics.
        if (!config.wasReplay()) {
            UserStatsManager.getInstance().onHandStart(seats.getActors());
        }
        gameListener.onRoundStart();
    }

    public void refreshOpenHand(Actor button) {
        Logger.warn(TAG5, "refreshOpenHand");
    }

    @Override
    public void onBlindsPosted(int bigBlind, int smallBlind, int ante, boolean isFirstTime) {
        setBlinds(bigBlind, smallBlind, ante);
        gameListener.onBlindsChanged(bigBlind, smallBlind, ante, isFirstTime);
    }

    public void onResumeRequested() {
        Logger.warn(TAG5, "resumeGame");
        throw new IllegalArgumentException("resumeGame empty");
    }

    @Override
    public void dealHoleCard(CardData card) {
        // This card message is stored as the river on the pot.
        pot.setRiver(new Card(card.color, card.number));
    }

    public void setBleConnection(BleChannel bleConnection) {
        this.bleConnection = bleConnection;
    }

    @Override
    public void loadState(String newStageName) {
        // Builds the stage object from the host's stage name and resets the seats for it.
        lastState = RoundStageFactory.createStage(newStageName, config);
        resetSeats(lastState);
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    @Override
    public void onRoundEnd(RoundEndData data) {
        this.roundEnded = true;
        // A user stop is reported at once, without resolving pots, updating stats or notifying
        // actors.
        RoundEndInfo roundEndInfo = RoundEndConverter.toRoundEndInfo(data, seats, config);
        if (roundEndInfo.isUserStop()) {
            gameListener.onRoundEnd(roundEndInfo);
            return;
        }

        roundEndInfo.setLastState(lastState);
        List<Pot> potStacks = getPot().getPots();
        // Each pot is resolved separately among only the actors who put chips into it. With a main
        // pot shared by three players and a side pot by two, the side pot's winner is chosen from
        // those two alone.
        for (int i = potStacks.size() - 1; i >= 0; i--) {
            List<Actor> playersInPot = new ArrayList<>(potStacks.get(i).getContributions().keySet());
            RoundEndInfo potEndInfo = WinnerResolver.resolve(getPot().getCards(), playersInPot, getConfig().gamePlayMethod);
            potEndInfo.setPotStack(potStacks.get(i).getPotCount());
            distributePot(potEndInfo.getWinnerActorList(), potEndInfo.getPotStack());
            Logger.debug("[BP]ActorAction", "roundEndInfo:" + potEndInfo + " board:" + getPot().getCards());
        }
        if (!config.wasReplay()) {
            UserStatsManager.getInstance().onRoundEnd(roundEndInfo, seats, betTracker);
        }
        List<Actor> lastPlayers = seats.getActors();
        // Every seated actor gets the round result before the listener is told.
        if (lastPlayers != null) {
            for (Actor a : lastPlayers) {
                a.onRoundFinish(roundEndInfo);
            }
        }
        gameListener.onRoundEnd(roundEndInfo);
    }

    protected boolean prepareNewRound(String strState) {
        List<Actor> players = seats.getActors();
        // Walks backwards so that removing an actor does not shift the players not yet checked.
        for (int i = players.size() - 1; i >= 0; i--) {
            Actor a = players.get(i);
            if (a.getDeepStack() <= 0 || a.wasKnockoutState()) {
                removeActor(a);
            }
        }

        // Fewer than two players ends the round through endRound and stops the new round from
        // starting.
        if (seats.getActorCount() < 2) {
            Logger.warn(TAG5, "startNewRound actor not enough");
            this.endRound(false, null, true);
            return false;
        }

        betTracker.reset();

        // The host's round string decides where the seat order starts, and the pot is reset only
        // after that.
        seats.startRoundFromActor(strState);
        pot.reset();

        for (Actor a : seats.getActors()) {
            postAnte(a);
        }
        // Small and big blind are the next and second-next actors from that starting point.
        Actor sb = seats.getNextActor();
        Actor bb = seats.getSecondNextActor();

        // if all in just wait for cards
        if (!sb.wasAllIn() && !sb.wasKnockoutState()) {
            postSmallBlind(sb);
        }

        if (!bb.wasAllIn() && !bb.wasKnockoutState()) {
            postBigBlind(bb);
        }

        return true;
    }

    @Override
    public void dealCommunityCard(CardData card) {
        // Stores this card as the turn.
        pot.setTurn(new Card(card.color, card.number));
    }

    @Override
    public void onStateLeave(String stateName) {
        clearRound(lastState);
    }

    @Override
    public void onActorThinking(String actorId) {
        this.gameListener.onActionTaken(seats.getActorById(actorId), ActionState.THINKING);
    }

    @Override
    public void dealFlop(CardData card1, CardData card2, CardData card3) {
        pot.setFlop(new Card(card1.color, card1.number),
                new Card(card2.color, card2.number), new Card(card3.color, card3.number));
    }

    @Override
    public void setHandCards(String actorId, CardData card1, CardData card2) {
        this.seats.getActorById(actorId).putHandCard(new Card(card1.color, card1.number), new Card(card2.color, card2.number));
    }

    @Override
    public String getActorId() {
        return actor.getActorId();
    }

    @Override
    public void onGameFinish(EndReason reason) {
        started = false;
        gameListener.onGameFinish(reason);
    }

    @Override
    public void onGameStart() {
        // Hooks the game listener into pot and seat updates and clears the previous game's stats
        // before announcing the start.
        started = true;
        pot.setListener(gameListener);
        seats.setTurnListener(gameListener);
        seats.setInfoChangeListener(gameListener);
        UserStatsManager.getInstance().clearLastGame();
        gameListener.onGameStart();
    }

    @Override
    public void stopRound() {
        // Tells the host this player is leaving through the generic string request, then reports
        // an empty round end locally without waiting for a reply.
        RequestBuilder.customStringRequest("leave_game", bleConnection).sendData(actor.getActorId());
        gameListener.onRoundEnd(new RoundEndInfo());
    }
}
