/*
 * Plays one two-seat hand through a real Croupier where one player's whole stack is 1 chip, and
 * checks through a RecordingListener that hole cards, the full board and the hand's end all still
 * happen. The seats must be filled and the callback set before startGame, and startNewRound has to
 * return true before beginRound plays the hand out.
 */
package com.quanetec.beatpoker.core.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanetec.beatpoker.core.RecordingListener;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.role.robot.PassiveRobot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreFlopDealTest {

    /** A stack all-in on the small blind leaves nobody to act: cards are still dealt and shown down. */
    @Test
    public void shortStackAllInOnTheBlindStillGetsHoleCards() {
        RecordingListener.initApp(RuntimeEnvironment.getApplication());
        GameConfig config = new GameConfig();
        config.tablePositionCount = 2;
        config.isVoiceOn = false;
        Croupier croupier = new Croupier(new GameRule(1, 2, 0, 0, false), config);
        Actor big = new PassiveRobot("1", "big", "bp_npi_0");
        big.setInitChipCount(200);
        big.setTablePosition(0);
        Actor shortStack = new PassiveRobot("2", "short", "bp_npi_0");
        shortStack.setInitChipCount(1);
        shortStack.setTablePosition(1);
        croupier.getSeats().addActors(Arrays.asList(big, shortStack));
        RecordingListener listener = new RecordingListener();
        croupier.setCallback(listener);
        croupier.startGame();

        assertTrue(croupier.startNewRound());
        croupier.beginRound();

        // With only 1 chip, the blind takes the whole stack, so this player is all-in before any
        // betting turn.
        assertTrue(shortStack.wasAllIn());
        // Hole cards are recorded starting from position 0, so the 200-chip player comes before
        // the short stack; subList checks only the first two deals.
        assertEquals(Arrays.asList(big, shortStack), listener.holeCardsDealt.subList(0, 2));
        assertNotNull(shortStack.getHandCard1());
        assertNotNull(shortStack.getHandCard2());
        assertNotNull(big.getHandCard1());
        // Nobody is able to act, yet all five board cards are still dealt.
        assertEquals(5, croupier.getBoardCards().size());
        assertEquals(1, listener.roundEnds.size());
        assertFalse(listener.roundEnds.get(0).getWinnerActorList().isEmpty());
        // Chips are conserved whoever wins: 200 + 1 = 201 across both stacks.
        assertEquals(201, big.getDeepStack() + shortStack.getDeepStack());
    }
}
