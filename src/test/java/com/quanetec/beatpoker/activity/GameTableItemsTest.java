/*
 * Exercises the in-game items against a heads-up table opened with two of each item in stock.
 * openTableWithTwoOfEachItem writes those counts and waits for the player's first turn, so every
 * test starts preflop with the player to act. useItem is the shared path: it taps the items
 * button, checks that the dialog shows 2 for the chosen item, taps that item's use button, idles,
 * and checks that the stored stock fell to 1. The table's ActivityController is kept so a test can
 * pause and resume it, and clearSettings resets the settings after each test.
 */
package com.quanetec.beatpoker.activity;

import static com.quanetec.beatpoker.activity.TableDriver.passTurn;
import static com.quanetec.beatpoker.activity.TableDriver.waitForTurn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.AppStart;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.dialog.CardShowDialog;
import com.quanetec.beatpoker.dialog.EarnRewardDialog;
import com.quanetec.beatpoker.dialog.GameItemDialog;
import com.quanetec.beatpoker.dialog.OutsInfoDialog;
import com.quanetec.beatpoker.item.ItemTypes;
import com.quanetec.beatpoker.model.ActorViewHolder;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The items button's dialog (search a card, peek one card, refresh own cards), each spending one from
 * the stock, an empty stock sending to the earn-reward dialog, and the outs button; heads-up hold'em
 * against a robot that checks or calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class GameTableItemsTest {
    /**
     * Kept alongside the activity so the empty-stock test can drive its lifecycle with pause() and
     * resume().
     */
    private ActivityController<? extends GameTableActivity> table;
    private GameTableActivity game;

    @After
    public void clearSettings() {
        TableDriver.clearSettings();
    }

    @Before
    public void openTableWithTwoOfEachItem() throws Exception {
        // Two of each lets useItem tell that a use happened: the dialog shows 2 before the use and
        // the stored count is 1 after it.
        TableDriver.settings().putString(SettingsPrefs.KEY_PARTICIPANTS_COUNT, "2")
                .putInt(ItemTypes.searchCardInPoolKey, 2)
                .putInt(ItemTypes.peekOpponentHoleCardKey, 2)
                .putInt(ItemTypes.refreshSelfHoleCardsKey, 2)
                .commit();
        table = TableDriver.open(R.id.game_start, GameTableActivity.class, true);
        game = table.get();
        // Waiting for the first turn puts every test preflop with the player to act, which the
        // outs test's first check relies on.
        waitForTurn(game);
    }

    /** Opens the items dialog, checks it shows the stock of that item, and taps its use button. */
    private void useItem(int countView, int useButton, String key) {
        game.findViewById(R.id.gametable_items).performClick();
        // The latest dialog is taken as the items dialog, and the instanceof check fails the test
        // if anything else opened.
        Dialog items = ShadowDialog.getLatestDialog();
        assertTrue(items instanceof GameItemDialog);
        assertEquals("2", ((TextView) items.findViewById(countView)).getText().toString());
        items.findViewById(useButton).performClick();
        // Runs the work the button queued before the stored count is read.
        AppStart.idle();
        assertEquals(1, SettingsPrefs.getIntValue(key));
    }

    @Test
    public void searchCardShowsACardFromThePool() {
        useItem(R.id.search_item_count, R.id.btn_search_use, ItemTypes.searchCardInPoolKey);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof CardShowDialog);
        // A created-from resource id of 0 would mean the image came from no resource, so a
        // non-zero id shows that a card image was set.
        assertNotEquals(0, shadowOf(((android.widget.ImageView) shown.findViewById(R.id.card_view)).getDrawable())
                .getCreatedFromResId());
    }

    @Test
    public void peekOneShowsOneOfTheRobotsCards() {
        // The seat is fetched before the item is used; at a heads-up table it is the only robot.
        ActorViewHolder robot = game.mRobotViewGroupList.get(0);
        useItem(R.id.peek_one_item_count, R.id.btn_peek_one_use, ItemTypes.peekOpponentHoleCardKey);
        // Peeking reveals one card, and the test accepts either of the two.
        assertTrue(robot.getCard1View().getVisibility() == View.VISIBLE
                || robot.getCard2View().getVisibility() == View.VISIBLE);
    }

    @Test
    public void refreshRedealsTheOwnHoleCardsPreflop() {
        // Each hole card's drawable resource id is read before the refresh.
        int card1 = shadowOf(game.mPlayerCard1.getDrawable()).getCreatedFromResId();
        int card2 = shadowOf(game.mPlayerCard2.getDrawable()).getCreatedFromResId();
        useItem(R.id.count_refresh, R.id.btn_refresh_use, ItemTypes.refreshSelfHoleCardsKey);
        // At least one of the two resource ids must differ afterwards; the check is either-or, so
        // one slot may come back the same.
        assertTrue(card1 != shadowOf(game.mPlayerCard1.getDrawable()).getCreatedFromResId()
                || card2 != shadowOf(game.mPlayerCard2.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyItemOpensTheEarnRewardDialog() {
        // Taking 2 from a stock of 2 leaves it at 0.
        SettingsPrefs.decreaseCount(ItemTypes.searchCardInPoolKey, 2);
        table.pause().resume(); // the stock is reloaded on resume
        game.findViewById(R.id.gametable_items).performClick();
        // With the stock at 0, tapping use must open the earn-reward dialog instead of using the
        // item.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_search_use).performClick();
        Dialog earn = ShadowDialog.getLatestDialog();
        assertTrue(earn instanceof EarnRewardDialog);
        Button ok = ((EarnRewardDialog) earn).getButton(DialogInterface.BUTTON_POSITIVE);
        assertNotEquals("readable on the white dialog", Color.WHITE, ok.getCurrentTextColor());
        ok.performClick();
        AppStart.idle();
        // Confirming starts InterstitialRewardActivity, whose earn_item_type extra must carry the
        // search item's type value; getIntExtra gives 0 if the extra is missing.
        Intent reward = shadowOf(game).getNextStartedActivity();
        assertEquals(InterstitialRewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(ItemTypes.ItemType.ITEM_TYPE_SEARCH_CARD_IN_POOL.getValue(), reward.getIntExtra("earn_item_type", 0));
    }

    @Test
    public void outsArePreflopRefusedThenListedOnTheFlop() {
        game.findViewById(R.id.game_outs).performClick();
        // Preflop, the outs button answers with the preflop error toast.
        assertEquals(game.getString(R.string.gametable_outs_error_inpreflop), ShadowToast.getTextOfLatestToast());

        // Passes turns until the flop is up and the turn card is not, so the second outs check
        // runs on the flop.
        while (!(game.mFlopCard1.getVisibility() == View.VISIBLE && game.mTurnCard.getVisibility() != View.VISIBLE)) {
            passTurn(game);
            waitForTurn(game);
        }
        game.findViewById(R.id.game_outs).performClick();
        Dialog outs = ShadowDialog.getLatestDialog();
        // On the flop the test accepts either result: the outs dialog with a non-empty list, or
        // the too-small toast.
        if (outs instanceof OutsInfoDialog) {
            RecyclerView list = outs.findViewById(R.id.outs_list);
            assertNotNull(list.getAdapter());
            assertTrue(list.getAdapter().getItemCount() > 0);
        } else {
            assertEquals(game.getString(R.string.gametable_outs_error_toosmall), ShadowToast.getTextOfLatestToast());
        }
    }
}
