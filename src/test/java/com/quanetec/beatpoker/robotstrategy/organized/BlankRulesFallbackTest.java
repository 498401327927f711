/*
 * Loads the default and alternative rule sets and checks that their preflop and river tables are
 * empty. It then seats three organized robots at a BaseCroupier and asks two of them for a
 * decision. Each decide call hands its StateEvent to a lambda that adds it to one list. That list
 * therefore holds the preflop answer first and the flop answer second.
 */
package com.quanetec.beatpoker.robotstrategy.organized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanetec.beatpoker.common.concurrent.TaskRunner;
import com.quanetec.beatpoker.core.RecordingListener;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state.FlopState;
import com.quanetec.beatpoker.core.state.PreFlopState;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;
import com.quanetec.beatpoker.robotstrategy.model.Rule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The blank rules.so / rules2.so placeholders load through RuleFileLoader, and a robot then takes the fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlankRulesFallbackTest {

    @Test
    public void blankRulesLoadAndRobotFoldsToABetElseChecks() throws Exception {
        RecordingListener.initApp(RuntimeEnvironment.getApplication());
        TaskRunner.getSingleThreadExecutor().submit(() -> { }).get(); // the preload StrategyProvider.init started
        // Both rule sets get the same check: present, but with no preflop or river entries.
        for (Rule rule : new Rule[] {StrategyProvider.getDefaultRules().getRule(), StrategyProvider.getAltRules().getRule()}) {
            assertNotNull(rule);
            assertTrue(rule.getRoundPreFlop().getPreFlop().isEmpty());
            assertTrue(rule.getRoundRiver().getRiver().isEmpty());
        }

        GameConfig config = new GameConfig();
        config.tablePositionCount = 3;
        config.isVoiceOn = false;
        BaseCroupier croupier = new BaseCroupier(new GameRule(1, 2, 0, 0, false), config);
        List<DefaultOrganizedRobot> robots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three robots with 100 chips each, at positions 0, 1 and 2.
            DefaultOrganizedRobot robot = new DefaultOrganizedRobot(String.valueOf(i + 1), "r" + i, "bp_npi_0", 1, false);
            robot.setInitChipCount(100);
            robot.setTablePosition(i);
            robots.add(robot);
        }
        croupier.getSeats().addActors(new ArrayList<Actor>(robots));
        // The round is started before forced bets are posted, which gives the first robot a bet to
        // face.
        croupier.getSeats().startNewRound();
        croupier.postForcedBets();

        List<StateEvent> events = new ArrayList<>();
        // Robot 0 decides first, while the forced bets are still open.
        robots.get(0).decide(croupier, new PreFlopState(null), (actor, event) -> events.add(event));
        // The preflop betting is saved before the flop decision, and robot 1 then has no bet to
        // answer on the new street.
        croupier.getBetTracker().saveHistory(new PreFlopState(null));
        robots.get(1).decide(croupier, new FlopState(null), (actor, event) -> events.add(event));

        assertEquals(4, events.get(0).getType()); // facing the big blind: fold
        assertEquals(2, events.get(1).getType()); // nothing to answer: check
    }
}
