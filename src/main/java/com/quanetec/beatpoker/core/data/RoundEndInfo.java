/*
 * Records how a round ended: the winners, the winning hand type, the pot amount, whether the user
 * stopped, whether cards must be shown, the last showdown's actors, the final state and how many
 * actors remain. Every public constructor delegates to the protected one, which always builds a
 * fresh winner list, so addWinnerActor works even when no winner was given. Pot, live count and
 * last state have setters; the other fields do not.
 */
package com.quanetec.beatpoker.core.data;

import com.quanetec.beatpoker.core.data.poketype.PokerType;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.State;

import java.util.ArrayList;
import java.util.List;

public class RoundEndInfo {

    /**
     * 包括胜利的所有actor
     */
    protected List<Actor> winnerActorList;

    protected PokerType winnerPokerType;

    /**
     * 在此轮赢得的筹码总数
     */
    protected int potStack;

    /**
     * 是否是用户停止的
     */
    protected boolean isUserStop;

    protected boolean needShowCard;

    /**
     * 最后一轮参与摊牌的actor
     */
    protected List<Actor> lastRoundShowDownActorList;

    protected State lastState;

    protected int liveActorCount;

    public RoundEndInfo(Actor actor, PokerType winnerPokerType,
            boolean needShowCard, List<Actor> lastRoundShowDownActorList) {
        // Used when one winner is known. The pot starts at 0, isUserStop is false and lastState is
        // null until setPotStack and setLastState fill them.
        this(actor, winnerPokerType, 0, false, needShowCard, lastRoundShowDownActorList, null);
    }

    /**
     * Appends without checking for duplicates, so the same actor can appear more than once.
     */
    public void addWinnerActor(Actor actor) {
        this.winnerActorList.add(actor);
    }

    /**
     * 获取第一个winner
     */
    public Actor getFirstWinnerActor() {
        // Throws IndexOutOfBoundsException when the list is empty, as it is after the no-argument
        // or count-only constructors unless addWinnerActor ran.
        return this.winnerActorList.get(0);
    }

    public List<Actor> getLastRoundShowDownActorList() {
        return lastRoundShowDownActorList;
    }

    public State getLastState() {
        return lastState;
    }

    public int getLiveActorCount() {
        return liveActorCount;
    }

    public int getPotStack() {
        return potStack;
    }

    public List<Actor> getWinnerActorList() {
        return winnerActorList;
    }

    public PokerType getWinnerPokeType() {
        return winnerPokerType;
    }

    public boolean isNeedShowCard() {
        return needShowCard;
    }

    public boolean isUserStop() {
        return this.isUserStop;
    }

    public void setLastState(State lastState) {
        this.lastState = lastState;
    }

    public void setLiveActorCount(int liveActorCount) {
        this.liveActorCount = liveActorCount;
    }

    public void setPotStack(int winStack) {
        this.potStack = winStack;
    }

    @Override
    public String toString() {
        return "roundEndInfo{" + "winnerActorList=" + winnerActorList + ", winnerPokerType="
                + winnerPokerType + ", winStack=" + potStack + ", isUserStop=" + isUserStop
                + ", needShowCard=" + needShowCard + ", lastRoundShowDownActorList="
                + lastRoundShowDownActorList + ", liveActorCount=" + liveActorCount + '}';
    }

    public RoundEndInfo() {
        // Marks a user stop, with no winner, no showdown list and nothing to show.
        this(null, null, 0, true, false, null, null);
    }

    public RoundEndInfo(int liveActorCount) {
        this(null, null, 0, false, false, null, null);
        // Set after delegation because the full constructor takes no count and leaves it at 0.
        this.liveActorCount = liveActorCount;
    }

    protected RoundEndInfo(Actor winnerActor, PokerType winnerPokerType, int winStack, boolean isUserStop,
            boolean needShowCard, List<Actor> lastRoundShowDownActorList,
            State lastState) {
        this.winnerActorList = new ArrayList<>();
        // A null winnerActor gives an empty list rather than a list holding null.
        if (winnerActor != null){
            this.winnerActorList.add(winnerActor);
        }

        this.winnerPokerType = winnerPokerType;

        this.potStack = winStack;

        this.isUserStop = isUserStop;

        this.needShowCard = needShowCard;

        this.lastRoundShowDownActorList = lastRoundShowDownActorList;

        this.lastState = lastState;
    }
}
