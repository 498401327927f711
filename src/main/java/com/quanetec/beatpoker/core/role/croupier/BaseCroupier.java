/*
 * Keeps one game's table state and turns each chip movement into matching updates on the actor,
 * the pot and the bet tracker. That state is the rule, the config, a started flag, a bet tracker,
 * a seat ring and a pot. Methods that replace a wager (raise, bet, call, goAllIn) first hand back
 * the actor's earlier wager for this street, then charge the new total. When the actor's stack is
 * not bigger than the amount due, the actor goes all-in for the whole stack instead. Only the
 * public constructor builds the tracker, seats and pot. startGame sets the started flag, which
 * decides whether offline or sitting-out actors also leave the seats.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.state.RoundState;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.State;

import java.util.List;

/**
 * 荷官基类，接受玩家的下注、加注等事件，并管理座位和底池。
 */
public class BaseCroupier {
    private static final String TAG = "[BP]BaseCroupier";
    protected GameRule rule;
    protected GameConfig config;
    protected boolean started;
    /**
     * Holds this street's wager per actor, the amount to match and whose turn it is; every
     * chip-moving method updates it together with the pot.
     */
    protected ActionTracker betTracker;
    protected ActorRing seats;
    protected PotManager pot;

    /**
     * Leaves every field null, so a subclass using it must set rule, config, tracker, seats and
     * pot before any other method runs.
     */
    protected BaseCroupier() {

    }

    public GameConfig getConfig() {
        return config;
    }


    public GameRule getRule() {
        return rule;
    }

    public Actor getCurrentActor() {
        return betTracker.getCurrentActor();
    }

    /**
     * The full amount to match, not the increment; call charges this whole figure after returning
     * the actor's earlier wager.
     */
    public int getCallAmount() {
        return betTracker.getAmount();
    }

    public ActorRing getSeats() {
        return seats;
    }

    public int getPotTotal() {
        return pot.getTotalPot();
    }

    /**
     * 随机选择一名参与者，不能是当前行动者
     */
    public Actor pickRandomOtherActor() {
        List<Actor> actorList = seats.getActors();
        Actor randomActor = actorList.get(RandomUtils.nextInt(actorList.size()));
        // Hitting the actor flagged as the last current player draws again by recursion; with only
        // one seated actor there is nobody else, so null is returned.
        if (randomActor.wasCurPlayer()) {
            if (actorList.size() > 1) {
                randomActor = pickRandomOtherActor();
            } else {
                randomActor = null;
            }
        }
        return randomActor;
    }


    public ActionTracker getBetTracker() {
        return betTracker;
    }

    public PotManager getPot() {
        return pot;
    }

    public void notifyActionDone(Actor actor, PokerEvent event) {
        actor.onActionDone(event);
    }

    public boolean isStarted() {
        Logger.debug(TAG, "isStart mIsStart:" + started);
        return started;
    }

    protected void removeActor(Actor actor) {
        seats.removeActor(actor);
    }

    public void resetSeats(RoundState state) {
        seats.resetActiveActors();
    }

    public void clearRound(RoundState state) {
        pot.splitPots();
        betTracker.saveHistory(state);
    }

    public void raise(Actor actor, int amount) {
        // Returning the earlier wager first makes amount the actor's total for the street rather
        // than an increment.
        revertPreviousBet(actor);
        // A stack not bigger than the raise is pushed instead: a raise to 300 with 250 behind
        // becomes a 250 all-in re-raise.
        if (!actor.isStackBigger(amount)) {
            amount = actor.getDeepStack();
            actor.allIn();
            pot.addToPot(actor, amount);
            betTracker.reraise(actor, amount);
        } else {
            actor.raise(amount);
            pot.addToPot(actor, amount);
            betTracker.reraise(actor, amount);
        }
    }

    /**
     * Takes the actor with this key off the seats and returns what removeActorById gives back.
     */
    public Actor findActor(String actorKey) {
        return seats.removeActorById(actorKey);
    }

    /**
     * Undoes this street's recorded wager on both pot and actor; with zero recorded nothing
     * changes.
     */
    protected void revertPreviousBet(Actor actor) {
        int previousBetAmount = betTracker.getActorAmount(actor);
        if (previousBetAmount > 0) {
            pot.removeFromPot(actor, previousBetAmount);
            actor.revertBet(previousBetAmount);
        }
    }

    public Actor markOffline(String actorKey) {
        Actor actor = seats.getActorById(actorKey);
        if (actor != null) {
            actor.setActorState(PokerConstants.PlayerStatus.OFFLINE);
            // The tracker is told through showdown. While the game is not started the actor also
            // leaves the seats. The actor, or null for an unknown key, is returned either way.
            betTracker.showdown(actor);
        }
        if (!isStarted()) {
            findActor(actorKey);
        }
        return actor;
    }

    public Actor markOut(String actorKey) {
        Actor actor = seats.getActorById(actorKey);
        if (actor != null) {
            actor.setActorState(PokerConstants.PlayerStatus.OUT);
            // Same flow as markOffline, but the tracker records a sit-out.
            betTracker.sitOut(actor);
        }
        if (!isStarted()) {
            findActor(actorKey);
        }
        return actor;
    }

    /**
     * Writes into the shared GameRule, so later forced bets in postForcedBets use the new values.
     */
    public void setBlinds(int bigBlind, int smallBlind, int ante) {
        rule.bigBlind = bigBlind;
        rule.smallBlind = smallBlind;
        rule.ante = ante;
    }

    public void startGame() {
        started = true;
        seats.sortActors();
        // Replays leave the stats kept from the last game untouched.
        if (!getConfig().wasReplay()) {
            UserStatsManager.getInstance().clearLastGame();
        }

        if (rule == null) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 把输赢的筹码平分给玩家，如果不能平分，则剩余部分的筹码分给ActorList的最后一个人。
     */
    protected void distributePot(List<Actor> actorList, int potStack) {
        // A single winner takes the whole pot; the list must hold at least one actor.
        if (actorList.size() < 2) {
            actorList.get(0).win(potStack);
        } else {
            // Every winner but the last gets the floor share and the last gets the rest. For
            // example, 100 among 3 gives 33, 33 and 100 - 33*2 = 34.
            int avgStack = potStack / actorList.size();
            int modStack = potStack - avgStack * (actorList.size() - 1);
            for (int i = 0; i < actorList.size(); i++) {
                if (i == (actorList.size() - 1)) {
                    actorList.get(i).win(modStack);
                } else {
                    actorList.get(i).win(avgStack);
                }
            }
        }
    }

    public void addActor(Actor actor) {
        seats.addActor(actor);
    }

    public void goAllIn(Actor actor) {
        // The stack is read after the earlier bet is returned, so the raise flag compares the
        // whole all-in, earlier bet included, against the current call amount.
        revertPreviousBet(actor);
        int allIn = actor.getDeepStack();
        actor.allIn();
        pot.addToPot(actor, allIn);
        betTracker.raise(actor, allIn, allIn > betTracker.getAmount());
    }

    public void postAnte(Actor actor) {
        // A zero or negative ante posts nothing. An ante is added on top of any wager, with no
        // earlier bet returned.
        if (rule.ante <= 0) {
            return;
        }
        // A stack not bigger than the ante goes all-in for what it holds.
        if (!actor.isStackBigger(rule.ante)) {
            int original = actor.getDeepStack();
            actor.allIn();
            pot.addToPot(actor, original);
            betTracker.ante(actor, original);
        } else {
            actor.betAnte(rule.ante);
            pot.addToPot(actor, rule.ante);
            betTracker.ante(actor, rule.ante);
        }
    }

    public void bet(Actor actor, int amount) {
        // Same revert-then-charge pattern as raise, recorded as an opening bet; a short stack bets
        // its whole stack.
        revertPreviousBet(actor);
        if (!actor.isStackBigger(amount)) {
            int original = actor.getDeepStack();
            actor.allIn();
            pot.addToPot(actor, original);
            betTracker.bet(actor, original);
        } else {
            actor.bet(amount);
            pot.addToPot(actor, amount);
            betTracker.bet(actor, amount);
        }
    }

    public void postBigBlind(Actor actor) {
        postBigBlindAmount(actor, rule.bigBlind, true);
    }

    /**
     * forced reaches the actor only on the full-amount path; a short stack posts its whole stack
     * as the big blind through allIn.
     */
    public void postBigBlindAmount(Actor actor, int bbAmount, boolean forced) {
        if (!actor.isStackBigger(bbAmount)) {
            int original = actor.getDeepStack();
            actor.allIn();
            pot.addToPot(actor, original);
            betTracker.bigBlind(actor, original);
        } else {
            actor.betBB(bbAmount, forced);
            pot.addToPot(actor, bbAmount);
            betTracker.bigBlind(actor, bbAmount);
        }
    }

    public void postSmallBlind(Actor actor) {
        if (!actor.isStackBigger(rule.smallBlind)) {
            int original = actor.getDeepStack();
            actor.allIn();
            pot.addToPot(actor, original);
            betTracker.smallBlind(actor, original);
        } else {
            actor.betSB(rule.smallBlind);
            pot.addToPot(actor, rule.smallBlind);
            betTracker.smallBlind(actor, rule.smallBlind);
        }
    }

    public void call(Actor actor) {
        // Facing 50 with 20 already in, the 20 comes out of the pot and 50 goes back in, a net 30
        // more.
        revertPreviousBet(actor);
        if (!actor.isStackBigger(betTracker.getAmount())) {
            int original = actor.getDeepStack();
            actor.allIn();
            pot.addToPot(actor, original);
            betTracker.call(actor, original);
        } else {
            actor.call(betTracker.getAmount());
            pot.addToPot(actor, betTracker.getAmount());
            betTracker.call(actor, betTracker.getAmount());
        }
    }

    public void check(Actor actor) {
        // No chips move; only the tracker and the actor record the check.
        betTracker.check(actor);
        actor.check();
    }

    public void postForcedBets() {
        // Antes come first for every seat, so an actor who went all-in on the ante is skipped for
        // the blinds below.
        for (Actor actor : seats.getActors()) {
            postAnte(actor);
        }
        // Play method 1 takes the small and big blinds from the next and second-next actors of the
        // ring.
        if (config.gamePlayMethod == 1) {
            Actor sb = seats.getNextActor();
            Actor bb = seats.getSecondNextActor();
            if (!sb.wasAllIn()) {
                postSmallBlind(sb);
            }
            if (!bb.wasAllIn()) {
                postBigBlind(bb);
            }
        }

        // Methods 2 to 4 have only the active actor post rule.ante as a non-forced big-blind
        // amount; any other method value posts antes only.
        if (config.gamePlayMethod == 2
                || config.gamePlayMethod == 3
                || config.gamePlayMethod == 4) {
            Actor activeActor = seats.getActiveActor();
            if (!activeActor.wasAllIn()) {
                postBigBlindAmount(activeActor, rule.ante, false);
            }
        }
    }

    /**
     * Empty hook for the end of a round; Croupier overrides it to settle the pots.
     */
    protected void endRound(boolean isAbort, State state, boolean allFolded) {

    }

    public void fold(Actor actor) {
        betTracker.fold(actor);
        actor.fall();
    }

    public void stopRound() {
        // Clears started first, then lets each seated actor stop its pending action with this
        // croupier.
        started = false;
        for (Actor actor : seats.getActors()) {
            actor.stopAction(this);
        }
    }


    public List<Card> getBoardCards() {
        return pot.getCards();
    }

    public int getTotalChips(Actor actor) {
        // Chips the actor controls: the stack behind plus this street's wager still held by the
        // tracker.
        return actor.getDeepStack() + betTracker.getActorAmount(actor);
    }

    public BaseCroupier(GameRule rule, GameConfig config) {
        this.rule = rule;
        this.config = config;
        started = false;
        betTracker = new ActionTracker();
        // Seats are sized by the table position count and start from the rule's deal index; a null
        // rule or config fails here.
        seats = new ActorRing(config.tablePositionCount, rule.dealIndex);
        pot = new PotManager();
    }
}
