/*
 * Starts Home through AppStart and checks where the Main tab's buttons lead. Each test clicks a
 * button, takes the intent Home started from Robolectric's shadow, checks its target class and,
 * for the tables, builds that activity from the same intent. openTable is shared by both table
 * tests: it checks the eight-position extra, idles three seconds of looper time for the table to
 * set up, saves a screenshot, and checks the robot seats and the player's first card. The
 * face-to-face test turns the shadow Bluetooth adapter off and expects a toast instead of a new
 * screen.
 */
package com.quanetec.beatpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanetec.beatpoker.AppStart;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.model.ActorViewHolder;
import com.quanetec.beatpoker.shortplay.ShortDeckGameTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home's Main tab: its buttons open the two tables and Settings; face-to-face needs Bluetooth. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class HomeMainTest {

    private GameTableActivity openTable(int button, Class<?> table, String shot) throws Exception {
        HomeActivity home = AppStart.start();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(table.getName(), intent.getComponent().getClassName());
        // Both tables must be opened for eight positions; getIntExtra gives 0 if the extra is
        // missing.
        assertEquals(8, intent.getIntExtra("TablePositionCount", 0));
        // asSubclass lets one helper build either GameTableActivity or the short-deck table class
        // from the intent.
        GameTableActivity game = (GameTableActivity) Robolectric
                .buildActivity(table.asSubclass(GameTableActivity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppStart.shot(game, shot);
        // Eight positions less the player's own seat leave seven robot views, and each must show a
        // name.
        assertEquals(7, game.mRobotViewGroupList.size());
        for (ActorViewHolder seat : game.mRobotViewGroupList) {
            assertTrue(seat.getNameView().getText().length() > 0);
        }
        // The player's first card, inside the player's own seat layout, must be showing.
        assertEquals(View.VISIBLE, game.findViewById(R.id.gametable_player_main)
                .findViewById(R.id.gametable_role_actor_card1).getVisibility());
        return game;
    }

    @Test
    public void startGame_opensHoldemTableWithSeatsCardsAndBlinds() throws Exception {
        GameTableActivity game = openTable(R.id.game_start, GameTableActivity.class, "table-holdem");
        // The hold'em table opens with the rule label followed by 1|1|2.
        assertEquals(game.getString(R.string.gametable_rule) + "1|1|2",
                ((TextView) game.findViewById(R.id.gametable_rule)).getText().toString());
    }

    @Test
    public void shortDeck_opensShortDeckTable() throws Exception {
        GameTableActivity game = openTable(R.id.game_start_short_deck, ShortDeckGameTableActivity.class, "table-short-deck");
        assertTrue(((TextView) game.findViewById(R.id.gametable_rule)).getText().toString()
                .startsWith(game.getString(R.string.gametable_rule_short_deck)));
        // The short-deck table hides the outs button.
        assertEquals(View.GONE, game.findViewById(R.id.game_outs).getVisibility());
    }

    @Test
    public void settings_opensSettings() throws Exception {
        HomeActivity home = AppStart.start();
        home.findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.shot(settings, "settings");
        // The settings screen must have placed a fragment in settings_container.
        assertNotNull(settings.getSupportFragmentManager().findFragmentById(R.id.settings_container));
    }

    @Test
    public void faceToFace_isRefusedWhileBluetoothIsOff() throws Exception {
        HomeActivity home = AppStart.start();
        // The location and Bluetooth permissions are granted first so that a missing permission
        // does not decide the outcome before the adapter's state does.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(((BluetoothManager) home.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);
        home.findViewById(R.id.game_start_ftf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Bluetooth-off toast must show, and no activity may have been started.
        assertEquals(home.getString(R.string.home_bluetooth_not_open), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
