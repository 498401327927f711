/*
 * Drives a BaseCroupier directly, with no game loop, to check its chip accounting. Forced bets,
 * calls, checks, folds, raises and all-ins move chips from stacks into the pot, and the
 * ActionTracker records who is current and the type of the last event. The pot splits into side
 * pots and pays winners. setUp builds a three-position croupier whose forced bets leave 2 to call;
 * each test then seats PassiveRobots through seat before any bet, since seat adds the actors and
 * starts the round.
 */
package com.quanetec.beatpoker.core.role.croupier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanetec.beatpoker.core.RecordingListener;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.robot.PassiveRobot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Chip rules of the croupier and its tracker: forced bets, calls, raises and pots. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BettingRulesTest {
    private BaseCroupier croupier;

    @Before
    public void setUp() {
        RecordingListener.initApp(RuntimeEnvironment.getApplication());
        GameConfig config = new GameConfig();
        config.tablePositionCount = 3;
        config.isVoiceOn = false;
        croupier = new BaseCroupier(new GameRule(1, 2, 0, 0, false), config);
    }

    /**
     * Seats one PassiveRobot per stack size at positions 0, 1, 2 in order, then starts a new
     * round.
     */
    private List<Actor> seat(int... stacks) {
        List<Actor> actors = new ArrayList<>();
        for (int i = 0; i < stacks.length; i++) {
            Actor actor = new PassiveRobot(String.valueOf(i + 1), "r" + i, "bp_npi_0");
            actor.setInitChipCount(stacks[i]);
            actor.setTablePosition(i);
            actors.add(actor);
        }
        croupier.getSeats().addActors(actors);
        croupier.getSeats().startNewRound();
        return actors;
    }

    /** The big blind sets the amount to call and keeps its option; a call is no aggression. */
    @Test
    public void blindsSetTheCallAndCallsAndChecksAreRecordedAsSuch() {
        List<Actor> a = seat(100, 100, 100);
        // In this test position 0 acts as dealer, 1 as small blind and 2 as big blind.
        Actor dealer = a.get(0), sb = a.get(1), bb = a.get(2);
        croupier.postForcedBets();
        ActionTracker tracker = croupier.getBetTracker();
        assertEquals(2, croupier.getCallAmount());
        // The current actor is the big blind; later lines show that calls leave it there and only
        // a raise moves it.
        assertSame(bb, tracker.getCurrentActor());
        assertTrue("big blind still has its option", tracker.isAllIn());

        croupier.call(dealer);
        croupier.call(sb);
        assertSame(bb, tracker.getCurrentActor());
        assertTrue(tracker.isAllIn());
        // The small blind posted 1 and called 1 more: 100 - 2 = 98.
        assertEquals(98, sb.getDeepStack());
        // Three players with 2 in each: a pot of 6.
        assertEquals(6, croupier.getPotTotal());

        croupier.check(bb);
        // The check is recorded as event type 2, and the fold below as type 4.
        assertEquals(2, tracker.getLastRecord().getEvent().getType());
        croupier.fold(dealer);
        assertEquals(4, tracker.getLastRecord().getEvent().getType());

        croupier.raise(sb, 6);
        assertSame(sb, tracker.getCurrentActor());
        // A raise makes the raiser current and clears the flag that marked the big blind's option.
        assertFalse(tracker.isAllIn());
    }

    /** Raise 4, re-raise 12, raise 36, call: the re-raiser's 12 is refunded by the call. */
    @Test
    public void callAfterReRaiseRefundsTheReRaise() {
        List<Actor> a = seat(100, 100);
        croupier.raise(a.get(0), 4);
        croupier.raise(a.get(1), 12);
        // The second raise is recorded as event type 10.
        assertEquals(10, croupier.getBetTracker().getLastRecord().getEvent().getType());
        croupier.raise(a.get(0), 36);
        croupier.call(a.get(1));
        // Each player ends with 36 in: the re-raiser's 12 plus 24 to call, so 100 - 36 = 64 and
        // the pot is 36 × 2 = 72.
        assertEquals(64, a.get(0).getDeepStack());
        assertEquals(64, a.get(1).getDeepStack());
        assertEquals(72, croupier.getPotTotal());
    }

    /** Bet 30 from 80, raised to 60: the all-in stakes 80 in all, more than the call, though the 50 left alone is less. */
    @Test
    public void allInOverAnEarlierBetCountsTheWholeStake() {
        List<Actor> a = seat(80, 100);
        // The bet of 30 leaves 50. After the raise to 60, the all-in adds those 50 for 80 in all,
        // above the 60 to call, so it counts as bigger than the bet.
        croupier.bet(a.get(0), 30);
        croupier.raise(a.get(1), 60);
        croupier.goAllIn(a.get(0));
        assertTrue(((AllInEvent) croupier.getBetTracker().getLastRecord().getEvent()).isBiggerThanBet());
        // 80 + 60 = 140.
        assertEquals(140, croupier.getPotTotal());
    }

    /** A short all-in caps the main pot; the rest goes to a side pot; an odd chip goes to the last winner. */
    @Test
    public void shortAllInMakesSidePotAndOddChipGoesToLastWinner() {
        // The short stack of 10 goes all-in under a bet of 30, and the third seat calls 30.
        List<Actor> a = seat(10, 100, 100);
        croupier.bet(a.get(1), 30);
        croupier.goAllIn(a.get(0));
        croupier.call(a.get(2));
        // The short all-in does not lower the amount to call.
        assertEquals(30, croupier.getCallAmount());
        croupier.getPot().splitPots();

        List<Pot> pots = croupier.getPot().getPots();
        assertEquals(2, pots.size());
        // Main pot: 10 from each of the three seats = 30.
        assertEquals(30, pots.get(0).getPotCount());
        assertEquals(3, pots.get(0).getContributions().size());
        // Side pot: the 20 above 10 from each of the two deep stacks = 40; the all-in seat has no
        // share in it.
        assertEquals(40, pots.get(1).getPotCount());
        assertFalse(pots.get(1).getContributions().containsKey(a.get(0)));

        // 41 chips split between two winners: 20 each, and the odd chip goes to the last winner in
        // the list.
        croupier.distributePot(Arrays.asList(a.get(1), a.get(2)), 41);
        // Each of the two had 70 left after putting in 30.
        assertEquals(70 + 20, a.get(1).getDeepStack());
        assertEquals(70 + 21, a.get(2).getDeepStack());
    }
}
