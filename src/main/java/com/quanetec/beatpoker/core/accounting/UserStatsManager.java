/*
 * Keeps two parallel tallies of each actor's hand counters and profit, one all-time and one for
 * the last game, and writes every change through to the matching preferences store. Each record
 * method finds or creates the actor's in-memory data, adds one, then stores the new total, once
 * for each tally. onHandStart counts a hand and remembers each stack. onRoundEnd counts walks and
 * showdowns and turns stack changes into profit, so it must follow onHandStart for profit to be
 * counted. UserStatsCalculator instances read the stores back as ratios.
 */
package com.quanetec.beatpoker.core.accounting;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.data.ActionRecord;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.data.UserAccountingData;
import com.quanetec.beatpoker.core.state.RiverState;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.ActionTracker;
import com.quanetec.beatpoker.core.role.croupier.ActorRing;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 用户信息的统计
 */

public class UserStatsManager {

    private static final String LOG_TAG = "[BP]UserStatisticalMgr";

    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile UserStatsManager instance;

    /**
     * Field initializers open both stores, so the first getInstance call needs ContextHolder to
     * already have a context.
     */
    private AccountingStore prefsStore = new AccountingStore();

    private LastGameAccountingStore lastGameStore = new LastGameAccountingStore();

    // accounting data for each user
    // <actor id, accounting>
    protected Map<String, UserAccountingData> totalAccounting = new ConcurrentHashMap<>();
    /**
     * Mirrors totalAccounting for the current game; only clearLastGame empties it.
     */
    protected Map<String, UserAccountingData> lastGameAccounting = new ConcurrentHashMap<>();


    // actors whose vp already counted
    protected Set<String> vpipCountedActors = new CopyOnWriteArraySet<>();

    // <actor id, start stack deep>
    protected Map<String, Long> startDeepStacks = new ConcurrentHashMap<>();



    private UserStatsManager() {
    }

    public static UserStatsManager getInstance() {
        if (instance == null) {
            synchronized (UserStatsManager.class) {
                if (instance == null) {
                    instance = new UserStatsManager();
                }
            }
        }
        return instance;
    }


    /**
     * Creates the actor's data from the all-time store on first use and caches it. Later calls
     * return the same object, which the record methods mutate.
     */
    private UserAccountingData getTotalAccounting(String actorId) {
        UserAccountingData data = totalAccounting.get(actorId);
        if (data == null) {
            data = new UserAccountingData(prefsStore, actorId);
            totalAccounting.put(actorId, data);
        }
        return data;
    }

    private UserAccountingData getLastGameAccounting(String actorId) {
        UserAccountingData data = lastGameAccounting.get(actorId);
        if (data == null) {
            data = new UserAccountingData(lastGameStore, actorId);
            lastGameAccounting.put(actorId, data);
        }
        return data;
    }

    /**
     * Overwrites any earlier start stack for the actor; updateProfit measures the change from this
     * value.
     */
    private void recordStartStack(String actorId, long startStack) {
        startDeepStacks.put(actorId, startStack);
    }

    /**
     * Adds the stack change since the hand started to both profit totals. A start of 1000 and an
     * end of 1250 adds 250, and an end of 800 adds -200. Actors with no recorded start stack are
     * skipped.
     */
    private void updateProfit(String actorId, long profit) {
        Long deepStack = startDeepStacks.get(actorId);
        if (deepStack == null) return;

        UserAccountingData all = getTotalAccounting(actorId);
        all.userProfit += (profit - deepStack);
        prefsStore.setUserProfit(actorId, all.userProfit);

        UserAccountingData last = getLastGameAccounting(actorId);
        last.userProfit += (profit - deepStack);
        lastGameStore.setUserProfit(actorId, last.userProfit);
    }

    /**
     * Every record method below follows this two-step pattern: increment the cached count, then
     * persist that count, first for the all-time tally and then for the last game.
     */
    public void recordPostFlopBet(String actorId) {
        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.postFlopBetCount += 1;
        prefsStore.setPostFlopBetCount(actorId, all.postFlopBetCount);

        // last
        UserAccountingData last = getLastGameAccounting(actorId);
        last.postFlopBetCount += 1;
        lastGameStore.setPostFlopBetCount(actorId, last.postFlopBetCount);
    }

    public void recordPostFlopCall(String actorId) {
        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.postFlopCallCount += 1;
        prefsStore.setPostFlopCallCount(actorId, all.postFlopCallCount);
        // last
        UserAccountingData last = getLastGameAccounting(actorId);
        last.postFlopCallCount += 1;
        lastGameStore.setPostFlopCallCount(actorId, last.postFlopCallCount);
    }

    public void recordPostFlopRaise(String actorId) {
        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.postFlopRaiseCount += 1;
        prefsStore.setPostFlopRaiseCount(actorId, all.postFlopRaiseCount);

        // last game
        UserAccountingData last = getLastGameAccounting(actorId);
        last.postFlopRaiseCount += 1;
        lastGameStore.setPostFlopRaiseCount(actorId, last.postFlopRaiseCount);
    }

    public void recordPreFlop3Bet(String actorId) {
        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.preFlop3BetCount += 1;
        prefsStore.setPreFlop3BetCount(actorId, all.preFlop3BetCount);

        // last game
        UserAccountingData last = getLastGameAccounting(actorId);
        last.preFlop3BetCount += 1;
        lastGameStore.setPreFlop3BetCount(actorId, last.preFlop3BetCount);

    }

    public void recordPreFlopBe2Bet(String actorId) {

        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.preFlopBe2BetCount += 1;
        prefsStore.setPreFlopBe2BetCount(actorId, all.preFlopBe2BetCount);

        // last game
        UserAccountingData last = getLastGameAccounting(actorId);
        last.preFlopBe2BetCount += 1;
        lastGameStore.setPreFlopBe2BetCount(actorId, last.preFlopBe2BetCount);

    }

    public void recordPreFlopBe3Bet(String actorId) {
        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.preFlopBe3BetCount += 1;
        prefsStore.setPreFlopBe3BetCount(actorId, all.preFlopBe3BetCount);

        // last game
        UserAccountingData last = getLastGameAccounting(actorId);
        last.preFlopBe3BetCount += 1;
        lastGameStore.setPreFlopBe3BetCount(actorId, last.preFlopBe3BetCount);
    }

    public void recordPreFlopFallTo3Bet(String actorId) {
        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.preFlopFallTo3BetCount += 1;
        prefsStore.setPreFlopFallTo3BetCount(actorId, all.preFlopFallTo3BetCount);

        // last game
        UserAccountingData last = getLastGameAccounting(actorId);
        last.preFlopFallTo3BetCount += 1;
        lastGameStore.setPreFlopFallTo3BetCount(actorId, last.preFlopFallTo3BetCount);
    }

    public void recordPreFlopRaise(String actorId) {
        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.preFlopRaiseCount += 1;
        prefsStore.setPreFlopRaiseCount(actorId, all.preFlopRaiseCount);

        // last
        UserAccountingData last = getLastGameAccounting(actorId);
        last.preFlopRaiseCount += 1;
        lastGameStore.setPreFlopRaiseCount(actorId, last.preFlopRaiseCount);
    }

    /**
     * Counts at most once per actor until clearVpipCounted or reset empties the set. A call
     * followed by a raise in the same stretch therefore adds only one.
     */
    public void recordVoluntaryPut(String actorId) {
        if (vpipCountedActors.contains(actorId)) {
            Logger.debug(LOG_TAG, actorId + ": actor vp counted");
            return;
        }
        vpipCountedActors.add(actorId);

        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.preFlopVoluntaryPutHandsCount += 1;
        prefsStore.setPreFlopVoluntaryPutHandsCount(actorId, all.preFlopVoluntaryPutHandsCount);

        // last
        UserAccountingData last = getLastGameAccounting(actorId);
        last.preFlopVoluntaryPutHandsCount += 1;
        lastGameStore.setPreFlopVoluntaryPutHandsCount(actorId, last.preFlopVoluntaryPutHandsCount);
    }

    public void recordShowDown(String actorId) {

        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.showDownHandsCount += 1;
        prefsStore.setShowDownHandsCount(actorId, all.showDownHandsCount);

        // last
        UserAccountingData last = getLastGameAccounting(actorId);
        last.showDownHandsCount += 1;
        lastGameStore.setShowDownHandsCount(actorId, last.showDownHandsCount);

    }

    public void recordTotalHand(String actorId) {

        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.totalHandsCount += 1;
        prefsStore.setTotalHandsCount(actorId, all.totalHandsCount);

        // last
        UserAccountingData last = getLastGameAccounting(actorId);
        last.totalHandsCount += 1;
        lastGameStore.setTotalHandsCount(actorId, last.totalHandsCount);
    }

    public void recordWalk(String actorId) {

        // all
        UserAccountingData all = getTotalAccounting(actorId);
        all.walksHandsCount += 1;
        prefsStore.setWalksHandsCount(actorId, all.walksHandsCount);

        // last
        UserAccountingData last = getLastGameAccounting(actorId);
        last.walksHandsCount += 1;
        lastGameStore.setWalksHandsCount(actorId, last.walksHandsCount);
    }

    /**
     * Each listed winner gets a win, so a pot split between two actors adds one win to each.
     */
    public void recordWinShowDown(final List<Actor> actors) {
        for (int i =0; i < actors.size(); i++) {
            final String actorId = actors.get(i).getActorId();

            // all
            UserAccountingData all = getTotalAccounting(actorId);
            all.winShowDownHandsCount += 1;
            prefsStore.setWinShowDownHandsCount(actorId, all.winShowDownHandsCount);

            // last
            UserAccountingData last = getLastGameAccounting(actorId);
            last.winShowDownHandsCount += 1;
            lastGameStore.setWinShowDownHandsCount(actorId, last.winShowDownHandsCount);
        }
    }


    /**
     * Clears the all-time cache, the vp set and the all-time file. The last-game map, the
     * last-game file and the start stacks are left as they are.
     */
    public void reset() {
        // clear
        totalAccounting.clear();
        vpipCountedActors.clear();
        prefsStore.clear();
    }

    /**
     * A new calculator reads straight from the store, so it reflects every counter written so far.
     */
    public UserStatsCalculator getLastGameAnalysis() {
        return new UserStatsCalculator(lastGameStore);
    }

    public UserStatsCalculator getTotalAnalysis() {
        return new UserStatsCalculator(prefsStore);
    }

    public void clearVpipCounted() {
        vpipCountedActors.clear();
    }

    /**
     * Wipes the file, then the cache, so getLastGameAccounting builds fresh data for each actor on
     * next use.
     */
    public void clearLastGame() {
        lastGameStore.clear();
        lastGameAccounting.clear();
    }

    public void onRoundEnd(RoundEndInfo roundEndInfo, final ActorRing seats, ActionTracker betTracker) {
        // Counts a walk when pre-flop ends with the second-next actor winning and their last
        // recorded event is type 9. By now the street's records are in the tracker's history.
        if (roundEndInfo.getLastState() != null && roundEndInfo.getLastState().isLocked()
                && roundEndInfo.getFirstWinnerActor() == seats.getSecondNextActor()) {
            List<ActionRecord> street = betTracker.getHistory().get(roundEndInfo.getLastState().getName());
            ActionRecord last = street == null ? null : ActionTracker.findLastRecord(street, roundEndInfo.getFirstWinnerActor());
            if (last != null && last.getEvent().getType() == 9) {
                recordWalk(roundEndInfo.getFirstWinnerActor().getActorId());
            }
        }

        // A showdown counts only when the round ended on the river with at least two actors
        // showing. A round where everyone else folded to one player records none.
        if (roundEndInfo.getLastState() instanceof RiverState && roundEndInfo.getLastRoundShowDownActorList() != null && roundEndInfo.getLastRoundShowDownActorList().size() >= 2) {
            for (int i = 0; i < roundEndInfo.getLastRoundShowDownActorList().size(); i++) {
                recordShowDown(roundEndInfo.getLastRoundShowDownActorList().get(i).getActorId());
            }
            recordWinShowDown(roundEndInfo.getWinnerActorList());
        }

        // getDeepStack is read at round end and compared in updateProfit with the value saved by
        // onHandStart.
        List<Actor> actors = seats.getActors();
        if (actors != null) {
            for (int i = 0; i < actors.size(); i++) {
                updateProfit(actors.get(i).getActorId(), actors.get(i).getDeepStack());
            }
        }
    }

    /**
     * Both counts are taken for each seated actor at the start of a hand. An actor first seen
     * after this call has no start stack, so updateProfit skips it.
     */
    public void onHandStart(List<Actor> actors) {
        if (actors != null) {
            for (int i = 0; i < actors.size(); i++) {
                recordTotalHand(actors.get(i).getActorId());
                recordStartStack(actors.get(i).getActorId(), actors.get(i).getDeepStack());
            }
        }
    }
}
