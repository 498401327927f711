/*
 * Runs rounds on top of the base table, adding a card picker, a RoundFlow state machine with its
 * ActionContext scheduler, and a callback for table events. startNewRound drops actors with no
 * chips or in knockout state and clears tracker, seats and pot. It then reshuffles. beginRound
 * posts forced bets and starts the flow. When the flow finishes, RoundListener calls endRound,
 * which settles each pot and reports a RoundEndInfo to the callback. Actor events pass through the
 * flow in notifyActionDone before the actor hears of them.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.action.RoundFlow;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateMachine;

import java.util.ArrayList;
import java.util.List;

/**
 * 荷官，负责洗牌、驱动一局游戏的流程并在结束时结算底池。
 */
public class Croupier extends BaseCroupier {
    private static final String TAG4 = "[BP]Croupier";
    /**
     * Must be set before startGame, which hands it to the pot and seats, and before any actor is
     * removed.
     */
    protected CroupierCallback callback;
    protected RoundListener roundListener;
    protected CardPicker cardPicker;
    protected ActionContext actionScheduler;
    protected RoundFlow roundFlow;

    protected Croupier() {
    }

    @Override
    public void notifyActionDone(Actor actor, PokerEvent event) {
        // Anything the actor's onActionDone reads from the flow already reflects this event.
        roundFlow.handleEvent(event);
        super.notifyActionDone(actor, event);
    }

    @Override
    protected void removeActor(Actor actor) {
        super.removeActor(actor);
        // Listeners learn of the removal only after the seat ring no longer holds the actor.
        callback.onActorRemoved(actor);
    }

    @Override
    protected void endRound(boolean isAbort, State state, boolean allFolded) {
        RoundEndInfo roundEndInfo = null;
        // An abort reports an empty RoundEndInfo and a fold-out reports RoundEndInfo(1); neither
        // path pays pots here.
        if (isAbort) {
            roundEndInfo = new RoundEndInfo();
            callback.onRoundEnd(roundEndInfo);
            return;
        } else if (allFolded) {
            roundEndInfo = new RoundEndInfo(1);
            callback.onRoundEnd(roundEndInfo);
            return;
        } else {
            List<Pot> potList = getPot().getPots();
            // Pots are settled from the last in the list back to the first, each among its
            // contributors and with the shared board. After the loop roundEndInfo holds pot 0's
            // result, which is what stats and actors receive.
            for (int i = potList.size() - 1; i >= 0; --i) {
                List<Actor> contestActor = new ArrayList<>(potList.get(i).getContributions().keySet());
                roundEndInfo = WinnerResolver.resolve(getPot().getCards(), contestActor, config.gamePlayMethod);
                roundEndInfo.setPotStack(potList.get(i).getPotCount());
                roundEndInfo.setLastState(state);
                distributePot(roundEndInfo.getWinnerActorList(), roundEndInfo.getPotStack());
                Logger.debug("[BP]ActorAction", "roundEndInfo:" + roundEndInfo + " board:" + getPot().getCards());
            }
            if (!config.wasReplay()) {
                UserStatsManager.getInstance().onRoundEnd(roundEndInfo, seats, betTracker);
            }
            List<Actor> actorList = getSeats().getActors();
            if (actorList != null) {
                for (Actor actor : actorList) {
                    actor.onRoundFinish(roundEndInfo);
                }
            }
            // Counted by the same test startNewRound uses to drop actors.
            int remaining = 0;
            for (Actor actor : actorList) {
                if (actor.getDeepStack() > 0 && !actor.wasKnockoutState()) {
                    ++remaining;
                }
            }
            roundEndInfo.setLiveActorCount(remaining);
        }
        callback.onRoundEnd(roundEndInfo);
    }

    @Override
    public void startGame() {
        super.startGame();
        // The pot and seats get the callback only here, after the base start.
        pot.setListener(callback);
        seats.setTurnListener(callback);
        seats.setInfoChangeListener(callback);
    }

    public CardPicker getCardPicker() {
        return cardPicker;
    }

    public Card drawCard() {
        int before = getCardPicker().getNextCardPos();
        // Reads an undealt card at a random offset from the cursor without advancing it, so the
        // card stays undealt and may be returned again.
        int randomIndex = RandomUtils.nextInt(getCardPicker().getCardCount() - before);
        return getCardPicker().getCardAt(randomIndex + before);
    }

    public StateMachine getRoundFlow() {
        return roundFlow;
    }

    public boolean startNewRound() {
        List<Actor> actors = seats.getActors();
        // Walks from the end so that, if removal shrinks this same list, indices still point at
        // unvisited actors; removeActor also notifies the callback.
        for (int i = actors.size() - 1; i >= 0; --i) {
            Actor actor = actors.get(i);
            if (actor.getDeepStack() <= 0 || actor.wasKnockoutState()) {
                removeActor(actor);
            }
        }

        // 少于2个actor 游戏立即结束
        if (seats.getActorCount() < 2) {
            Logger.error(TAG4, "startNewRound actor not enough");
            // With no state and allFolded true, the callback gets RoundEndInfo(1).
            endRound(false, null, true);
            return false;
        }

        // Tracker, seats and pot are cleared and the deck reshuffled only when at least two actors
        // remain.
        betTracker.reset();
        seats.startNewRound();
        pot.reset();
        cardPicker.shuffle();
        return true;
    }

    public boolean isRoundOver() {
        return roundFlow.isFinished();
    }

    protected void notifyRoundStart() {
        callback.onRoundStart();
    }

    public void pauseRound() {
        roundFlow.stop();
    }

    public void refreshOpenHand(Actor actor) {
        // If both random positions coincide the second moves up by one, or down when it is the
        // last card. For example, with 52 cards and both at 51, the positions become 51 and 50.
        int pos1 = RandomUtils.nextInt(getCardPicker().getCardCount() - getCardPicker().getNextCardPos());
        int pos2 = RandomUtils.nextInt(getCardPicker().getCardCount() - getCardPicker().getNextCardPos());
        int nextCard1Index = pos1 + getCardPicker().getNextCardPos();
        int nextCard2Index = pos2 + getCardPicker().getNextCardPos();
        if (nextCard2Index == nextCard1Index) {
            if (nextCard2Index == (getCardPicker().getCardCount() - 1)) {
                --nextCard2Index;
            } else {
                ++nextCard2Index;
            }
        }
        Card nextCard1 = getCardPicker().getCardAt(nextCard1Index);
        Card nextCard2 = getCardPicker().getCardAt(nextCard2Index);
        Card handCard1 = actor.getHandCard1();
        Card handCard2 = actor.getHandCard2();
        Logger.debug(TAG4, "refreshOpenHand pre nextCard1Index" + nextCard1Index + " nextCard2Index:" + nextCard2Index + " cardpicker:" + getCardPicker());
        // Swapping contents puts the old hand cards into the undealt part and the drawn values
        // into the same hand Card objects, which are then set on the actor again.
        getCardPicker().swapCards(handCard1, nextCard1);
        getCardPicker().swapCards(handCard2, nextCard2);
        Logger.debug(TAG4, "refreshOpenHand after cardpicker:" + getCardPicker());
        actor.putHandCard(handCard1, handCard2);
    }

    public void resumeRound() {
        roundFlow.resume();
    }

    public void setCallback(CroupierCallback callback) {
        this.callback = callback;
    }

    public void beginRound() {
        // Replays skip the stats hand start.
        if (!getConfig().wasReplay()) {
            List<Actor> actors = getSeats().getActors();
            UserStatsManager.getInstance().onHandStart(actors);
        }
        // Forced bets go in before the flow starts, so pot and tracker already hold them at its
        // first state.
        postForcedBets();
        roundFlow.start(actionScheduler);
    }

    @Override
    public void stopRound() {
        super.stopRound();
        // The base stop clears started and stops actors first; the flow is then finished with
        // true.
        roundFlow.finish(true);
    }

    public Croupier(GameRule rule, GameConfig config) {
        super(rule, config);
        this.roundListener = new RoundListener(this);
        // Shuffled once here so the deck is usable before the first startNewRound.
        cardPicker = new CardPicker(config.gamePlayMethod);
        cardPicker.shuffle();
        actionScheduler = new ActionContext(this);
        // Scheduler and flow reference each other: the flow is built with the scheduler, which
        // then gets it back through setFlow.
        roundFlow = new RoundFlow(actionScheduler, roundListener);
        actionScheduler.setFlow(roundFlow);
        // The config's next-action delay is stored on the scheduler.
        actionScheduler.setTimestamp(config.nextActionDelayTime);
    }

    /**
     * 游戏状态变化的监听类。
     */
    public static class RoundListener implements StateMachine.StateListener {
        protected Croupier mCroupier;

        public RoundListener(Croupier croupier) {
            mCroupier = croupier;
        }

        @Override
        public void onStart() {
            // Leads to callback.onRoundStart through notifyRoundStart.
            mCroupier.notifyRoundStart();
        }

        @Override
        public void onEvent(StateEvent event) {
        }

        @Override
        public void onFinished(boolean isAbort, State state) {
            // allFolded is always false here, so pots are settled unless isAbort.
            mCroupier.endRound(isAbort, state, false);
        }
    }
}
