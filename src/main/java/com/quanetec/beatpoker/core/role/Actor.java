/*
 * Models one seat at the poker table: its id, name, image, seat, two hole cards, chip stack,
 * current action state and player status. Each betting action sets the action state, takes chips
 * from the stack and reports to the optional CroupierCallback. The callback gets the remaining
 * stack through onBet, the amount put in through onBlind and the new action through onActionTaken.
 * requestAction reports THINKING and then calls doAction, which subclasses override; here doAction
 * answers at once with a FallEvent. With no listener set, the state still changes but nothing is
 * reported.
 */
package com.quanetec.beatpoker.core.role;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.delay.EventDispatcher;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.rules.PokerConstants.ActionState;
import com.quanetec.beatpoker.core.rules.PokerConstants.PlayerStatus;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.role.croupier.CroupierCallback;
import com.quanetec.beatpoker.core.sound.SoundManager;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateEvent;

/**
 * 角色(玩家，庄家)
 */
public class Actor {
    private static final String TAG = "[BP]Actor";

    protected   String imgPath;

    /** 玩家id */
    protected String actorId;

    /** 玩家名字 */
    protected String actorName;

    /** 桌位 */
    protected int tablePosition;

    /** 游戏手牌1 */
    protected Card handCard1;

    /** 游戏手牌2 */
    protected Card handCard2;

    /** 筹码数量 */
    protected int deepStack;

    /** 当前玩家动作 */
    protected ActionState actionState;

    /** 玩家状态 */
    protected PlayerStatus actorState;

    /**
     * 角色监听器
     */
    @JSONField(serialize = false)
    protected CroupierCallback mListener;

    public Actor(String actorId) {
        this(actorId, "none", "bp_npi_0");
    }

    /**
     * Every actor starts with an empty stack, at seat 0, in the INIT action state and READY
     * status; chips are given afterwards through setInitChipCount.
     */
    public Actor(String actorId, String actorName, String imgPath) {
        this.imgPath = imgPath;
        this.actorId = actorId;
        this.actorName = actorName;
        this.deepStack = 0;
        actionState = ActionState.INIT;
        tablePosition = 0;
        actorState = PlayerStatus.READY;
    }

    /**
     * Reports a bet amount of 0 through onBlind; the stack and the action state are left
     * unchanged.
     */
    private void clearBetStack() {
        if (mListener != null) {
            mListener.onBlind(this, 0);
        }
    }

    /**
     * onBlind is sent before decreaseStack, so it carries the whole stack, and afterwards the
     * stack is 0. Example: with 500 chips, onBlind receives 500, then onBet receives 0, then
     * onActionTaken receives ALLIN.
     */
    public void allIn() {
        Logger.log("[BP]ActorAction", "allIn actor:" + this + " chipCount:" + getDeepStack());
        SoundManager.getInstance().playAllin();

        actionState = ActionState.ALLIN;

        if (mListener != null) {
            mListener.onBlind(this, deepStack);
        }
        decreaseStack(deepStack);
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    /**
     * Deducts first, so onBet reports the remaining stack before onBlind reports the amount bet.
     * Example: with a stack of 1000, bet(200) sends onBet(800), then onBlind(200), then
     * onActionTaken(BET).
     */
    public void bet(int chipCount) {
        Logger.log("[BP]ActorAction", "bet actor:" + this + " chipCount:" + chipCount);
        SoundManager.getInstance().playBet();
        actionState = ActionState.BET;

        decreaseStack(chipCount);
        if (mListener != null) {
            mListener.onBlind(this, chipCount);
        }
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    /**
     * Unlike the other chip-paying actions, the ante is not reported through onBlind; only the
     * reduced stack and the ANTE state reach the listener.
     */
    public void betAnte(int chipCount) {
        Logger.log("[BP]ActorAction", "betAnte actor:" + this + " chipCount:" + chipCount);
        decreaseStack(chipCount);
        actionState = ActionState.ANTE;
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    /**
     * The chips and the BB state are always taken and shown through onBlind, but onActionTaken is
     * sent only when wasFirstRound is true.
     */
    public void betBB(int chipCount, boolean wasFirstRound) {
        Logger.log("[BP]ActorAction", "betBB actor:" + this + " chipCount:" + chipCount + " mListener:" + mListener);
        actionState = ActionState.BB;
        decreaseStack(chipCount);

        if (mListener != null) {
            mListener.onBlind(this, chipCount);
        }
        if (mListener != null && wasFirstRound) {
            mListener.onActionTaken(this, actionState);
        }
    }

    public void betSB(int chipCount) {
        Logger.log("[BP]ActorAction", "betSB actor:" + this + " chipCount:" + chipCount);
        actionState = ActionState.SB;
        decreaseStack(chipCount);

        if (mListener != null) {
            mListener.onBlind(this, chipCount);
        }
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    /**
     * Same steps as bet with the CALL state; chipCount is the amount handed over and is deducted
     * exactly as given.
     */
    public void call(int chipCount) {
        Logger.log("[BP]ActorAction", "call actor:" + this + " chipCount:" + chipCount);
        SoundManager.getInstance().playCall();
        actionState = ActionState.CALL;

        decreaseStack(chipCount);

        if (mListener != null) {
            mListener.onBlind(this, chipCount);
        }
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    /**
     * A check moves no chips, so only onActionTaken is sent.
     */
    public void check() {
        Logger.log("[BP]ActorAction", "check actor:" + this);
        SoundManager.getInstance().playCheck();
        actionState = ActionState.CHECK;
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    /**
     * Shared by every chip-paying action; the listener receives the stack left after the
     * deduction, not the amount paid.
     */
    protected void decreaseStack(int chipCount) {
        deepStack -= chipCount;
        if (mListener != null) {
            mListener.onBet(this, deepStack);
        }
    }

    /**
     * The base version answers the request immediately by passing a FallEvent for this actor to a
     * new EventDispatcher built with the flag true; TimedActor replaces this with a timed wait.
     */
    protected void doAction(BaseCroupier croupier, final State state) {
        EventDispatcher dispatcher = new EventDispatcher(croupier, state, true);
        dispatcher.onAction(this, new FallEvent(this));
    }

    /**
     * Two actors are equal when they have the same class and the same actorId; cards, stack and
     * states are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Actor c = (Actor) o;
        return actorId.equals(c.actorId);
    }

    /**
     * A fall moves no chips, so chips already put in are not returned to the stack.
     */
    public void fall() {
        Logger.log("[BP]ActorAction", "fall actor:" + this);
        SoundManager.getInstance().playFall();
        actionState = ActionState.FALL;
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    public String getActorId() {
        return actorId;
    }

    public String getActorName() {
        return actorName;
    }

    public PlayerStatus getActorState() {
        return actorState;
    }

    public int getDeepStack() {
        return deepStack;
    }

    public Card getHandCard1() {
        return handCard1;
    }

    public Card getHandCard2() {
        return handCard2;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getTablePosition() {
        return tablePosition;
    }

    /**
     * Consistent with equals because it hashes only actorId, returning 0 for a null or empty id.
     */
    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(actorId)) {
            return 0;
        } else {
            return actorId.hashCode();
        }
    }

    /**
     * Used by win and revertBet; like decreaseStack, it reports the new total through onBet.
     */
    protected void increaseStack(int chipCount) {
        deepStack += chipCount;
        if (mListener != null) {
            mListener.onBet(this, deepStack);
        }
    }

    /**
     * Resets the action state to INIT and reports it through onActionTaken like any other action.
     */
    public void initActionState() {
        actionState = ActionState.INIT;
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    /**
     * Clears per-round betting state. All-in actors have their bet amount cleared but keep ALLIN,
     * so wasAllIn stays true. Actors that fell, are not READY, are still INIT or posted a blind
     * are left as they are. Every other actor, for example one that called or raised, has its bet
     * cleared and returns to INIT.
     */
    public void initActorStateIfActive() {
        if (wasAllIn()) {
            clearBetStack();

        } else {
            if (!wasFall() && !wasKnockoutState() && !wasInit() && !wasBlind()) {
                clearBetStack();
                initActionState();
            }
        }
    }

    /**
     * Strictly greater: with 100 chips, isStackBigger(100) is false and isStackBigger(99) is true.
     */
    public boolean isStackBigger(int chipCount) {
        return deepStack > chipCount;
    }

    /**
     * Empty hook; TimedActor overrides it to forward the finished event and cancel its timeout.
     */
    public void onActionDone(final StateEvent event) {
    }

    public void onRoundFinish(RoundEndInfo roundEndInfo) {
    }

    protected void onStopAction(BaseCroupier croupier) {

    }

    /**
     * Both cards are stored before the listener is told, so the listener can read them back
     * through the getters.
     */
    public void putHandCard(Card handCard1, Card handCard2) {
        this.handCard1 = handCard1;
        this.handCard2 = handCard2;
        if (mListener != null) {
            mListener.onHoleCardsDealt(this, handCard1, handCard2);
        }
    }

    public void raise(int chipCount) {
        Logger.log("[BP]ActorAction", "raise actor:" + this + " chipCount:" + chipCount);
        SoundManager.getInstance().playRaise();
        actionState = ActionState.RAISE;

        decreaseStack(chipCount);

        if (mListener != null) {
            mListener.onBlind(this, chipCount);
        }
        if (mListener != null) {
            mListener.onActionTaken(this, actionState);
        }
    }

    /**
     * Final, so every request reports THINKING first and only then runs the subclass's doAction.
     */
    public final void requestAction(BaseCroupier croupier, State state) {
        if (mListener != null) {
            mListener.onActionTaken(this, ActionState.THINKING);
        }
        doAction(croupier, state);
    }

    /**
     * Returns chips to the stack and reports the new total through onBet; the action state is
     * unchanged.
     */
    public void revertBet(int chipCount) {
        increaseStack(chipCount);
    }

    public void setActorInfoChangeListener(CroupierCallback listener) {
        mListener = listener;
    }

    /**
     * Any status other than READY makes wasKnockoutState true, and initActorStateIfActive then
     * leaves this actor untouched.
     */
    public void setActorState(PlayerStatus actorState) {
        Logger.log("[BP]ActorAction", "setActorState actor:" + this + " actorState:" + actorState);
        this.actorState = actorState;
        if (mListener != null) {
            mListener.onActorStateChanged(this, actorState);
        }
    }

    /**
     * Sets the stack directly and, unlike increaseStack and decreaseStack, sends no onBet
     * notification.
     */
    public void setInitChipCount(int initChipCount) {
        deepStack = initChipCount;
    }

    public void setTablePosition(int tablePosition) {
        this.tablePosition = tablePosition;
    }

    /**
     * Final entry point that only delegates to onStopAction, which is empty here.
     */
    public final void stopAction(BaseCroupier croupier) {
        onStopAction(croupier);
    }

    @Override
    public String toString() {
        return "Actor{" + "actorId='" + actorId + '\'' + ", actorName='" + actorName + '\'' + ", tablePosition='"
                + tablePosition + '\'' + ", handCard1=" + handCard1 + ", handCard2=" + handCard2 + ", deepStack="
                + deepStack + ", actionState=" + actionState + ", actorState=" + actorState + '}';
    }

    public boolean wasAllIn() {
        return actionState == ActionState.ALLIN;
    }

    public boolean wasBlind() {
        return actionState == ActionState.SB || actionState == ActionState.BB;
    }

    /** id为"-1"或长度大于2时视为当前玩家 */
    public boolean wasCurPlayer() {
        // Example: the ids "-1" and "123" count, and "7" and "42" do not.
        return "-1".equalsIgnoreCase(actorId) || actorId.length() > 2;
    }

    public boolean wasFall() {
        return actionState == ActionState.FALL;
    }

    public boolean wasInit() {
        return actionState == ActionState.INIT;
    }

    /**
     * Every status other than READY counts, not just one knocked-out value.
     */
    public boolean wasKnockoutState() {
        return actorState != PlayerStatus.READY;
    }

    /**
     * Works like revertBet: chips are added and onBet reports the new total.
     */
    public void win(int chipCount) {
        increaseStack(chipCount);
    }

}
