/*
 * Plays five hands of a four-seat offline game with three DefaultOrganizedRobot seats and a
 * TimedActor driven by a scripted TableListener. After each hand it checks that every seated actor
 * was dealt in, the round has a winner and is over, and the stacks still add up to the chips
 * bought in. The game is started once; then, for each hand, continueGame is called and the main
 * looper is pumped until the listener has recorded that many round ends.
 */
package com.quanetec.beatpoker.core.game;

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
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.robotstrategy.organized.DefaultOrganizedRobot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The offline game (J1, J2): robots and the player's TimedActor, joined as GameTablePresent joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineGameTest {

    @Test
    public void robotGamePlaysSeveralHandsAndKeepsEveryChip() {
        RecordingListener.initApp(RuntimeEnvironment.getApplication());
        GameRule rule = new GameRule(1, 2, 0, 0, false);
        // Buy-ins are counted in big blinds: 50 × 2 = 100 chips per seat.
        rule.playerBuyInBlind = 50;
        rule.robotBuyInBlind = 50;
        GameConfig config = new GameConfig();
        config.tablePositionCount = 4;
        config.gameType = 2; // test table: no profit upload
        config.nextActionDelayTime = 0;
        config.isVoiceOn = false;
        config.robotType = 2;
        config.isRobotLearningOn = false;
        RecordingListener listener = new RecordingListener();
        GameManager table = new GameManager(rule, config, listener);

        // The player's seat: a TimedActor whose TableListener stands for the action bar and taps
        // call when behind, else check.
        TimedActor player = new TimedActor("player01", "me", "bp_npi_0", Integer.MAX_VALUE);
        // One-element arrays let the anonymous listener count into them, since locals it captures
        // must stay effectively final.
        int[] asked = {0};
        int[] hidden = {0};
        player.setActionHandler(new TableListener() {
            @Override
            public void setActionListener(ActionListener actionListener) {
                // Once the round is over no action is taken, and the call is not counted as an
                // ask.
                if (table.isRoundOver()) {
                    return;
                }
                asked[0]++;
                int toCall = table.getCallAmount();
                // Chips the player already has in this round; it calls when the amount to call is
                // above that and otherwise checks.
                int inFront = table.getTotalChips(player) - player.getDeepStack();
                actionListener.onAction(player, toCall > inFront ? new CallEvent(player, toCall) : new CheckEvent(player));
            }

            @Override
            public void dispatchEvent(StateEvent event) {
                // Counts dispatched state events; the test expects exactly one per ask.
                hidden[0]++;
            }
        });
        player.setInitChipCount(rule.bigBlind * rule.playerBuyInBlind);
        // The player takes the last seat, index 3; the robots take 0 to 2.
        player.setTablePosition(config.tablePositionCount - 1);
        List<Actor> robots = new ArrayList<>();
        for (int i = 0; i < config.tablePositionCount - 1; i++) {
            Actor robot = new DefaultOrganizedRobot(String.valueOf(i + 1), "r" + i, "bp_npi_0", config.robotType, false);
            robot.setInitChipCount(rule.bigBlind * rule.robotBuyInBlind);
            robot.setTablePosition(i);
            robots.add(robot);
        }
        table.seatActors(player, robots);
        // Four seats of 100 chips each: the total every hand must keep.
        int chips = 4 * 100;

        table.startGame();
        for (int hand = 1; hand <= 5; hand++) {
            // Cleared per hand so that the count below covers only this hand.
            listener.holeCardsDealt.clear();
            table.continueGame();
            int expected = hand;
            RecordingListener.pumpUntil(() -> listener.roundEnds.size() == expected, 20000);

            int seated = table.getTable().getSeats().getActorCount();
            // Every seated actor was dealt hole cards this hand.
            assertEquals(seated, listener.holeCardsDealt.size());
            assertFalse(listener.roundEnds.get(hand - 1).getWinnerActorList().isEmpty());
            int sum = 0;
            // Sum of every seat's stack after the hand; it must equal the 400 bought in.
            for (Actor actor : table.getTable().getSeats().getActors()) {
                sum += actor.getDeepStack();
            }
            assertEquals("chips after hand " + hand, chips, sum);
            assertTrue(table.isRoundOver());
        }
        assertTrue(asked[0] > 0);
        // Each action request is matched by one dispatched event.
        assertEquals(asked[0], hidden[0]);
        // Five hands pass without the game finishing.
        assertTrue(listener.gameFinishes.isEmpty());
    }
}
