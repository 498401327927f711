/*
 * Drives heads-up or full hold'em tables through TableDriver and checks what happens around the
 * hands rather than inside them. openHeadsUp writes the participant count and the blind-rise
 * minutes into the settings before it opens the table, and clearSettings wipes them after each
 * test, so no test sees another's choices. Most tests wait for the player's turn, fold to end the
 * hand, then watch the continue countdown, whose visibility handOver takes as the sign that a hand
 * is over. The clock-driven tests move Robolectric's main looper forward, and the blind test also
 * moves a wall-clock field back by reflection.
 */
package com.quanetec.beatpoker.activity;

import static com.quanetec.beatpoker.activity.TableDriver.idleUntil;
import static com.quanetec.beatpoker.activity.TableDriver.passTurn;
import static com.quanetec.beatpoker.activity.TableDriver.playersTurn;
import static com.quanetec.beatpoker.activity.TableDriver.waitForTurn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.model.ActorViewHolder;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The game around the hands at the hold'em table: pause and continue between hands, Back and the game's
 * end closing the screen, blinds rising on the game-rule timer, and the robots' seat views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class GameTableFlowTest {

    /**
     * The settings are written and committed before open creates the table, so it starts with
     * them; every test here passes "0" for the blind minutes except the blind test, which passes
     * "1" and expects a rise once a minute has passed.
     */
    private static GameTableActivity openHeadsUp(String blindMinutes) throws Exception {
        TableDriver.settings().putString(SettingsPrefs.KEY_PARTICIPANTS_COUNT, "2")
                .putString(SettingsPrefs.KEY_GAME_BLIND_AUTO_INCREASE, blindMinutes).commit();
        return TableDriver.open(R.id.game_start, GameTableActivity.class, true).get();
    }

    /**
     * Runs after every test, whether it passes or fails, so the heads-up count and the blind
     * minutes never carry into the next test.
     */
    @After
    public void clearSettings() {
        TableDriver.clearSettings();
    }

    /**
     * The continue countdown shows once a hand has ended, so its visibility serves as the hand-end
     * signal for the waits below.
     */
    private static boolean handOver(GameTableActivity game) {
        return game.mContinueCountDownView.getVisibility() == View.VISIBLE;
    }

    @Test
    public void pauseHoldsTheNextHandUntilContinue() throws Exception {
        GameTableActivity game = openHeadsUp("0");
        waitForTurn(game);
        // Folding at the first turn ends a heads-up hand at once, which is the quickest way to
        // reach the state between hands.
        game.mFallBtn.performClick();
        idleUntil(() -> handOver(game), "the hand's end");
        assertEquals(View.VISIBLE, game.mPauseView.getVisibility());

        game.mPauseView.performClick();
        assertEquals(View.VISIBLE, game.mContinueView.getVisibility());
        // Ten seconds of looper time would let a running countdown deal the next hand, so the
        // cover that is still activated shows the folded hand is still on the table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(game.mPlayerCoverView.isActivated()); // still the folded hand
        assertEquals(View.VISIBLE, game.mContinueView.getVisibility());

        game.mContinueView.performClick();
        // Continue resumes dealing; reaching the player's turn with the cover cleared shows that a
        // fresh hand began.
        waitForTurn(game);
        assertFalse(game.mPlayerCoverView.isActivated());
        assertEquals(View.GONE, game.mContinueView.getVisibility());
    }

    @Test
    public void backStopsTheGameAndClosesTheScreen() throws Exception {
        GameTableActivity game = openHeadsUp("0");
        waitForTurn(game);
        game.findViewById(R.id.gametable_back).performClick();
        idleUntil(game::isFinishing, "the screen closed");
        // The screen must finish with REQUEST_CODE_END_USER as its result code.
        assertEquals(GameTableActivity.REQUEST_CODE_END_USER, shadowOf(game).getResultCode());
    }

    @Test
    public void backDuringTheNextHandCountdownDealsNoMoreHands() throws Exception {
        GameTableActivity game = openHeadsUp("0");
        waitForTurn(game);
        game.mFallBtn.performClick();
        idleUntil(() -> handOver(game), "the hand's end");
        // The player's total hand count is read before Back, so any hand dealt after the screen
        // closes would raise it.
        String player = PlayerManager.getInstance().getPlayerData().playerId;
        long hands = UserStatsManager.getInstance().getTotalAnalysis().getTotalHandsCount(player);

        game.findViewById(R.id.gametable_back).performClick();
        idleUntil(game::isFinishing, "the screen closed");
        // An unchanged count after this idle shows that no pending countdown dealt a new hand once
        // Back was pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // well past the countdown
        assertEquals(hands, UserStatsManager.getInstance().getTotalAnalysis().getTotalHandsCount(player));
    }

    @Test
    public void gameEndsWhenARobotIsBrokeAndTheScreenCloses() throws Exception {
        GameTableActivity game = openHeadsUp("0");
        // Loops until the screen finishes: each pass waits for the player's turn or the end, and
        // the player goes all-in at every turn, so hands end quickly in all-ins.
        while (!game.isFinishing()) {
            idleUntil(() -> playersTurn(game) || game.isFinishing(), "a turn or the game's end");
            if (playersTurn(game)) {
                game.mAllInBtn.performClick();
            }
        }
        // The latest toast shown must be the game-end text.
        assertEquals(game.getString(R.string.toast_game_end), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blindsRiseWhenTheTimerIsDue() throws Exception {
        GameTableActivity game = openHeadsUp("1");
        TextView rule = game.findViewById(R.id.gametable_rule);
        // The rule text is the rule label followed by three figures, and this table starts at
        // 1|1|2.
        assertEquals(game.getString(R.string.gametable_rule) + "1|1|2", rule.getText().toString());
        waitForTurn(game);
        // The timer reads the wall clock, which the looper does not move: start it a minute ago.
        ReflectionHelpers.setField(ReflectionHelpers.getField(game.mPresent, "table"), "lastBlindTickMillis",
                System.currentTimeMillis() - 61000);
        // Folding ends the hand so that play moves on with the backdated timer, and the wait then
        // polls until the rule text ends in |4.
        game.mFallBtn.performClick();
        idleUntil(() -> rule.getText().toString().endsWith("|4"), "the blinds raised");
        // From 1|1|2 the last two figures double to 2|4 while the first stays 1, and a toast
        // announces the rise.
        assertEquals(game.getString(R.string.gametable_rule) + "1|2|4", rule.getText().toString());
        assertEquals(game.getString(R.string.gametable_increase_blind), ShadowToast.getTextOfLatestToast());
    }

    /** At the full table, robots' blinds and calls show in their own seats' bet chips, never in the dealer marker. */
    @Test
    public void robotBetsShowInTheirSeatsBetChips() throws Exception {
        // Commits the settings with nothing changed, so this test opens the table with the default
        // participant count rather than the heads-up one.
        TableDriver.settings().commit();
        GameTableActivity game = TableDriver.open(R.id.game_start, GameTableActivity.class, true).get();
        TableDriver.waitForTurn(game);
        // Seven robot views are expected at the default full table.
        assertEquals(7, game.mRobotViewGroupList.size());
        int betting = 0;
        for (ActorViewHolder robot : game.mRobotViewGroupList) {
            // Every robot's stack view must read the dealer string, whether or not that seat has a
            // bet.
            assertEquals(game.getString(R.string.gametable_dealer), robot.getStackView().getText().toString());
            // Only seats with a visible bet container are counted, and each must show 1 or 2: the
            // small blind, or the big blind or a call of it.
            if (robot.getContainerView().getVisibility() == View.VISIBLE) {
                betting++;
                String bet = robot.getBetView().getText().toString();
                assertTrue(bet, bet.equals("1") || bet.equals("2"));
            }
        }
        // At least two robots must have bets up by the player's first turn.
        assertTrue(betting >= 2);
    }

    /** The presenter's initTable redraws the table that onCreate already cut down to one robot seat. */
    @Test
    public void redrawingTheHeadsUpTableKeepsItsOneRobotSeat() throws Exception {
        GameTableActivity game = openHeadsUp("0");
        // A config of two table positions, passed into initTable together with 200 and a default
        // GameRule, redraws the heads-up table that is already drawn.
        GameConfig config = new GameConfig();
        config.tablePositionCount = 2;
        game.mPresent.initTable(200, new GameRule(), config);
        // Redrawing must not add seats back: one robot view remains, and its add view is visible.
        assertEquals(1, game.mRobotViewGroupList.size());
        assertEquals(View.VISIBLE, game.mRobotViewGroupList.get(0).getAddView().getVisibility());
    }

    /** The replay of a heads-up hand shows its robot on the one seat that a heads-up table keeps. */
    @Test
    public void replayOfAHeadsUpHandSeatsTheRobotWhereTheGameDid() throws Exception {
        GameTableActivity game = openHeadsUp("0");
        waitForTurn(game);
        // The robot's name is taken from its seat before the fold ends the hand and the replay is
        // written.
        String robot = game.mRobotViewGroupList.get(0).getNameView().getText().toString();
        game.mFallBtn.performClick();
        idleUntil(() -> handOver(game), "the hand's end");
        // Reads the last round's replay as JSON, using the key that CorePreferences keeps.
        String json = ReplayManager.getInstance().readReplay(CorePreferences.getLastRoundReplay());
        // The replay screen receives that JSON in the cache_replay_data extra and is built and set
        // up directly, not started from the game.
        ReplayTableActivity replay = Robolectric.buildActivity(ReplayTableActivity.class,
                new Intent(game, ReplayTableActivity.class).putExtra("cache_replay_data", json)).setup().get();
        // The replay's first robot seat must show the same name that the game showed.
        assertEquals(robot, replay.mRobotViewGroupList.get(0).getNameView().getText().toString());
    }
}
