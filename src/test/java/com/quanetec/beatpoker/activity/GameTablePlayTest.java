/*
 * Plays heads-up hold'em hands and checks each player action as the seat views show it.
 * openHeadsUpTable commits a participant count of 2 and opens the table. Each action test waits
 * for a turn that offers its button, calls watchPlayer to start recording the player's state, bet
 * and stack texts, acts, idles, and then looks for the expected value among everything recorded.
 * Because the whole history is checked, not only the final text, a value still counts if the view
 * changed again after the robot acted. handOver treats the visible continue countdown as the end
 * of a hand.
 */
package com.quanetec.beatpoker.activity;

import static com.quanetec.beatpoker.activity.TableDriver.idleUntil;
import static com.quanetec.beatpoker.activity.TableDriver.texts;
import static com.quanetec.beatpoker.activity.TableDriver.waitForTurn;
import static com.quanetec.beatpoker.activity.TableDriver.waitForTurnWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quanetec.beatpoker.AppStart;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.dialog.FractionPickChipDialog;
import com.quanetec.beatpoker.dialog.MultiplierChipDialog;
import com.quanetec.beatpoker.model.ActorViewHolder;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A hold'em hand at the table Home's Start button opens, heads-up against a robot (blind 1/2, ante 1,
 * 100 big blinds each) that checks or calls: the player's actions from the action bar and the chip
 * dialogs, each seen by the engine, and a hand to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class GameTablePlayTest {
    private GameTableActivity game;
    /**
     * Filled by watchPlayer with the texts the player's views show, and checked with contains.
     */
    private List<String> states;
    private List<String> bets;
    private List<String> stacks;

    @After
    public void clearSettings() {
        TableDriver.clearSettings();
    }

    @Before
    public void openHeadsUpTable() throws Exception {
        TableDriver.settings().putString(SettingsPrefs.KEY_PARTICIPANTS_COUNT, "2").commit();
        game = TableDriver.open(R.id.game_start, GameTableActivity.class, true).get();
    }

    /** Records what the player's state, bet and stack views show from the player's turn on. */
    private void watchPlayer() {
        states = texts(game.mPlayerStateView);
        bets = texts(game.mPlayerBetStackView);
        stacks = texts(game.mPlayerDeepStackView);
    }

    private boolean handOver() {
        return game.mContinueCountDownView.getVisibility() == View.VISIBLE;
    }

    /**
     * Played by checking and calling, the first hand goes street by street to a showdown: the robot's
     * cards are shown, the pot goes to the hand the ranking names, and the countdown deals the next.
     */
    @Test
    public void handPlayedToShowdownPaysTheBestHandAndTheCountdownDealsTheNext() {
        // playHand drives the first hand; afterwards the flop, turn and river must all be showing,
        // so the hand reached the river.
        TableDriver.playHand(game);
        assertEquals(View.VISIBLE, game.mFlopCard3.getVisibility());
        assertEquals(View.VISIBLE, game.mTurnCard.getVisibility());
        assertEquals(View.VISIBLE, game.mRiverCard.getVisibility());
        ActorViewHolder robotSeat = game.mRobotViewGroupList.get(0);
        // At the showdown the robot's first card view must be visible.
        assertEquals(View.VISIBLE, robotSeat.getCard1View().getVisibility());

        TableDriver.assertHeadsUpPotWentToTheBestHand(game, 1);
        // Right after the hand ends, the countdown text must be a number above zero.
        assertTrue(Integer.parseInt(game.mContinueCountDownView.getText().toString()) > 0);

        // Waits for the countdown to go away, then for a deal in which the player's card shows and
        // the river is gone, which marks the next hand.
        idleUntil(() -> !handOver(), "the next hand");
        idleUntil(() -> game.mPlayerCard1.getVisibility() == View.VISIBLE
                && game.mRiverCard.getVisibility() != View.VISIBLE, "the next deal");
    }

    @Test
    public void callShowsPotOddsAndMatchesTheBet() {
        // Waits for a turn where the call button is offered, so the player faces a bet.
        waitForTurnWith(game, R.id.gametable_call);
        watchPlayer();
        assertEquals(View.VISIBLE, game.mPlayerPotOddsView.getVisibility());
        // Pot odds show at that turn, and their text starts with the pot-odds prefix string.
        assertTrue(game.mPlayerPotOddsView.getText().toString().startsWith(game.getString(R.string.gametable_potodds_pre)));
        game.mCallBtn.performClick();
        AppStart.idle();
        assertTrue(states.toString(), states.contains(PokerConstants.NAME_CALL));
        // The bet view must have shown 2, the big blind at this table's 1/2 blinds.
        assertTrue(bets.toString(), bets.contains("2"));
    }

    @Test
    public void checkPassesTheTurn() {
        waitForTurnWith(game, R.id.gametable_check);
        watchPlayer();
        game.mCheckBtn.performClick();
        AppStart.idle();
        assertTrue(states.toString(), states.contains(PokerConstants.NAME_CHECK));
    }

    @Test
    public void betPicksHalfThePotInTheFractionDialog() {
        waitForTurnWith(game, R.id.gametable_bet);
        watchPlayer();
        game.mBetBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FractionPickChipDialog);
        // inputItem2 is the half-pot choice here; the amount is read from the dialog after the
        // pick, so the bet is checked against what the dialog computed rather than a fixed number.
        dialog.findViewById(R.id.inputItem2).performClick();
        String chips = text(dialog, R.id.curChipCountTextView);
        dialog.findViewById(R.id.confirm_view).performClick();
        AppStart.idle();
        assertTrue(states.toString(), states.contains(PokerConstants.NAME_BET));
        assertTrue(bets.toString(), bets.contains(chips));
    }

    @Test
    public void raisePicksTwiceTheBetInTheMultiplierDialog() {
        waitForTurnWith(game, R.id.gametable_raise);
        watchPlayer();
        game.mRaiseBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MultiplierChipDialog);
        // inputItem1 picks twice the bet; as in the bet test, the chip text is read from the
        // dialog and must then appear in the bet view.
        dialog.findViewById(R.id.inputItem1).performClick();
        String chips = text(dialog, R.id.curChipCountTextView);
        dialog.findViewById(R.id.confirm_view).performClick();
        AppStart.idle();
        assertTrue(states.toString(), states.contains(PokerConstants.NAME_RAISE));
        assertTrue(bets.toString(), bets.contains(chips));
    }

    @Test
    public void allInPutsTheWholeStackIn() {
        waitForTurn(game);
        watchPlayer();
        game.mAllInBtn.performClick();
        AppStart.idle();
        assertTrue(states.toString(), states.contains(PokerConstants.NAME_ALL_IN));
        // The stack view must have shown 0 once the whole stack is in.
        assertTrue(stacks.toString(), stacks.contains("0"));
    }

    @Test
    public void foldGreysTheSeat() {
        waitForTurn(game);
        watchPlayer();
        game.mFallBtn.performClick();
        AppStart.idle();
        assertTrue(states.toString(), states.contains(PokerConstants.NAME_FOLD));
        // After a fold the player's cover view is activated, which greys the seat.
        assertTrue(game.mPlayerCoverView.isActivated());
    }

    /**
     * Reads the text of a dialog's TextView by id as a plain string.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
