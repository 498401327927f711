/*
 * Robolectric tests for two GameManager rules on the heads-up table set up in setUp. The first
 * checks that a game ends exactly once, even when more play is asked for afterwards. The second
 * checks that increaseBlindIfDue steps the blind ladder by its timer and stops at the top. Each
 * test builds its own GameManager around the shared RecordingListener and reads the recorded
 * callbacks.
 */
package com.quanetec.beatpoker.core.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanetec.beatpoker.core.RecordingListener;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.event.CallEvent;
import com.quanetec.beatpoker.core.event.CheckEvent;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.listener.TableListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.TimedActor;
import com.quanetec.beatpoker.core.role.robot.PassiveRobot;
import com.quanetec.beatpoker.core.state2.StateEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameManagerRulesTest {
    private final RecordingListener listener = new RecordingListener();
    private final GameConfig config = new GameConfig();

    @Before
    public void setUp() {
        RecordingListener.initApp(RuntimeEnvironment.getApplication());
        // Two seats: the player and one robot.
        config.tablePositionCount = 2;
        config.gameType = 2; // test table: no profit upload
        // No delay between actions, so hands finish quickly under pumpUntil.
        config.nextActionDelayTime = 0;
        config.isVoiceOn = false;
    }

    /** After game over, the next-hand timer and a quit bring no second round end or game end. */
    @Test
    public void gameOverEndsTheGameOnlyOnce() throws InterruptedException {
        GameManager table = new GameManager(new GameRule(1, 2, 0, 0, false), config, listener);
        TimedActor player = new TimedActor("player01", "me", "bp_npi_0", Integer.MAX_VALUE);
        player.setActionHandler(new TableListener() {
            @Override
            public void setActionListener(ActionListener actionListener) {
                // Chips the player already has in front this round, which is total chips less the
                // stack behind. The player calls when the amount to call is above that and
                // otherwise checks, so it never folds.
                int inFront = table.getTotalChips(player) - player.getDeepStack();
                actionListener.onAction(player, table.getCallAmount() > inFront
                        ? new CallEvent(player, table.getCallAmount()) : new CheckEvent(player));
            }

            @Override
            public void dispatchEvent(StateEvent event) {
            }
        });
        player.setInitChipCount(200);
        player.setTablePosition(1);
        Actor robot = new PassiveRobot("1", "r", "bp_npi_0"); // folds whenever asked
        // A one-chip stack lets the robot bust on a forced bet, which ends the game.
        robot.setInitChipCount(1);
        table.seatActors(player, Collections.singletonList(robot));
        table.startGame();
        // Each hand is started by continueGame and awaited until the round-end count reaches the
        // hand number. The loop stops at the first game finish and fails if that takes 200 hands.
        for (int hand = 1; listener.gameFinishes.isEmpty(); hand++) {
            assertTrue("robot never busted", hand < 200);
            table.continueGame();
            int expected = hand;
            RecordingListener.pumpUntil(() -> listener.roundEnds.size() == expected, 20000);
        }
        // Snapshot of the round-end count once the game is over.
        int roundEnds = listener.roundEnds.size();

        // A further continue and stop after game over must report nothing new.
        table.continueGame();
        table.stopRound();
        long end = System.currentTimeMillis() + 300;
        // Pumps for 300 ms of wall time so that any pending timer can fire before the counts are
        // checked.
        RecordingListener.pumpUntil(() -> System.currentTimeMillis() > end, 2000);

        assertEquals(roundEnds, listener.roundEnds.size());
        assertEquals(1, listener.gameFinishes.size());
        // Only the player is left alive.
        assertEquals(1, listener.gameFinishes.get(0).liveActorCount);
    }

    /** Blinds step 1,2,5,...,500 when due, with bb = 2 sb and ante = max(1, sb/5); the top stays. */
    @Test
    public void blindsClimbTheLadderWhenDue() {
        GameRule rule = new GameRule(1, 2, 0, 1, true);
        GameManager table = new GameManager(rule, config, listener);
        // A tick taken just now means the interval has not passed, so no step is taken.
        table.lastBlindTickMillis = System.currentTimeMillis();
        assertFalse(table.increaseBlindIfDue());

        // Zero puts the last tick far in the past, so a step is due at once.
        table.lastBlindTickMillis = 0;
        assertTrue(table.increaseBlindIfDue());
        // First step: the small blind goes from 1 to 2, the big blind to 4, and the ante to max(1,
        // 2/5) = max(1, 0) = 1; the top flag is 0.
        assertArrayEquals(new int[] {4, 2, 1, 0}, listener.blindChanges.get(0));
        // Seven more due steps make eight changes in all, the last reaching the top of the ladder.
        for (int step = 0; step < 7; step++) {
            table.lastBlindTickMillis = 0;
            assertTrue(table.increaseBlindIfDue());
        }
        // Eighth change, at index 7: small blind 500, big blind 2 × 500 = 1000, ante 500/5 = 100,
        // with the top flag set.
        assertArrayEquals(new int[] {1000, 500, 100, 1}, listener.blindChanges.get(7));
        assertEquals(500, rule.smallBlind);
        assertEquals(1000, rule.bigBlind);
        assertEquals(100, rule.ante);

        // Even when due, the top level gives no step and no ninth notification.
        table.lastBlindTickMillis = 0;
        assertFalse(table.increaseBlindIfDue());
        assertEquals(8, listener.blindChanges.size());
    }
}
