/*
 * Test fixture shared by the engine tests. It sets up the app-wide contexts a table needs, records
 * four kinds of engine callbacks into public lists the tests read, and lets a test wait on those
 * lists by running main-looper tasks until a condition holds. Tests call initApp first, then drive
 * a GameManager and call pumpUntil with a condition on the recorded lists. Every other callback
 * does nothing.
 */
package com.quanetec.beatpoker.core;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.listener.ContextHolder;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test fixture: a GameListener that records what the engine reports, and a main-looper pump. */
public class RecordingListener implements GameListener {
    /**
     * One entry per round end, in the order reported; tests count these to know that a hand has
     * finished.
     */
    public final List<RoundEndInfo> roundEnds = new ArrayList<>();
    /**
     * Game-end reasons; a test expects exactly one per game.
     */
    public final List<EndReason> gameFinishes = new ArrayList<>();
    /**
     * Only the actor is kept, not its two cards, so tests can count the seats dealt in a hand.
     */
    public final List<Actor> holeCardsDealt = new ArrayList<>();
    /** Each entry: big blind, small blind, ante, 1 when the top level is reached. */
    public final List<int[]> blindChanges = new ArrayList<>();

    /** The contexts the app sets at start (BeatPokerApp, SdkHelper.initSdk less its network) before a table is built. */
    public static void initApp(Context context) {
        AppGlobals.init(context, false, true, "test");
        StrategyProvider.init(context);
        ContextHolder.init(context);
    }

    /** Runs main-looper tasks that are due until cond holds; robots and saves run on other threads. */
    public static void pumpUntil(BooleanSupplier cond, long timeoutMillis) {
        // The deadline is wall-clock time, so the timeout covers sleeps and task runs together.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!cond.getAsBoolean()) {
            // Checked before each pump, so a condition that never comes true fails the test
            // instead of hanging it.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the engine");
            }
            // Under Robolectric the main looper is paused; idle runs the tasks already due on it,
            // which is where the engine's callbacks are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the other threads time to post their next tasks before the
                // condition is checked again.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Override public void onRoundEnd(RoundEndInfo info) { roundEnds.add(info); }
    @Override public void onGameFinish(EndReason endReason) { gameFinishes.add(endReason); }
    @Override public void onHoleCardsDealt(Actor actor, Card c1, Card c2) { holeCardsDealt.add(actor); }
    @Override public void onBlindsChanged(int bb, int sb, int ante, boolean isMax) {
        // isMax is stored as 1 or 0 so that each entry fits in one int array.
        blindChanges.add(new int[] {bb, sb, ante, isMax ? 1 : 0});
    }
    @Override public void onGameStart() { }
    @Override public void onRuleSet(int type, GameRule rule, GameConfig config) { }
    @Override public void onActorTurn2(Actor actor) { }
    @Override public void onActorJoin(Actor actor) { }
    @Override public void onActorLeave(Actor actor) { }
    @Override public void onMessage(String message) { }
    @Override public void onPotWon(List<Integer> pots) { }
    @Override public void onActionTaken(Actor actor, PokerConstants.ActionState action) { }
    @Override public void onActorRemoved(Actor actor) { }
    @Override public void onTurn(Card card) { }
    @Override public void onDealerMoved(Actor actor) { }
    @Override public void onRoundStart() { }
    @Override public void onFlop(Card f1, Card f2, Card f3) { }
    @Override public void onBet(Actor actor, int amount) { }
    @Override public void onBlind(Actor actor, int amount) { }
    @Override public void onActorStateChanged(Actor actor, PokerConstants.PlayerStatus status) { }
    @Override public void onRiver(Card card) { }
}
