/*
 * Each test commits game-rule preferences through TableDriver, opens a table activity by a start
 * button id, and reads the GameManager out of the activity by reflection to check what the
 * settings produced. playShortDeck is shared by the three short-deck tests, one play method each.
 * Settings are cleared through TableDriver after every test.
 */
package com.quanetec.beatpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.game.GameManager;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.model.ActorViewHolder;
import com.quanetec.beatpoker.robotstrategy.organized.DefaultOrganizedRobot;
import com.quanetec.beatpoker.settings.SettingsPrefs;
import com.quanetec.beatpoker.shortplay.ShortDeckGameTableActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The game-rule settings that shape a table, and the short-deck table with each of its play methods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class TableSettingsTest {

    @After
    public void clearSettings() {
        TableDriver.clearSettings();
    }

    /**
     * The engine sits in the private field "table" of the activity's mPresent; ReflectionHelpers
     * reads it, with the return type inferred as GameManager.
     */
    private static GameManager engine(GameTableActivity game) {
        return ReflectionHelpers.getField(game.mPresent, "table");
    }

    @Test
    public void gameRuleSettingsShapeTheHoldemTable() throws Exception {
        // Four participants are the player and three robots, as the seat and robot counts below
        // assert. The asserted chip totals, 500 for the player and 200 per robot, are ten times
        // the buy-in values "50" and "20".
        TableDriver.settings().putString(SettingsPrefs.KEY_PARTICIPANTS_COUNT, "4")
                .putString(SettingsPrefs.KEY_BLIND, "5")
                .putBoolean(SettingsPrefs.KEY_ANTE, false)
                .putString(SettingsPrefs.KEY_PLAYER_BUY_IN, "50")
                .putString(SettingsPrefs.KEY_ROBOT_BUY_IN, "20")
                .putString(SettingsPrefs.KEY_GAME_SPEED, "0")
                .putString(SettingsPrefs.KEY_GAME_ROBOT_TYPE, "2")
                .putBoolean(SettingsPrefs.KEY_GAME_ROBOT_LEARNING, false)
                .putString(SettingsPrefs.KEY_GAME_TABLE_BACKGROUND_COLOR, "#123456")
                .commit();
        GameTableActivity game = TableDriver.open(R.id.game_start, GameTableActivity.class).get();

        // Three views for four participants, so the player's own seat is not in this list.
        assertEquals(3, game.mRobotViewGroupList.size());
        // The rule line is the label then "0|5|10": the ante switched off shows as 0, and the
        // blind setting 5 comes with its double 10.
        assertEquals(game.getString(R.string.gametable_rule) + "0|5|10",
                ((TextView) game.findViewById(R.id.gametable_rule)).getText().toString());
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) game.mRootView.getBackground()).getColor());
        GameManager engine = engine(game);
        // Game speed "0" is asserted to give a next-action delay of 3000.
        assertEquals(3000, engine.getConfig().nextActionDelayTime);
        // Counting robots checks that exactly three actors took the robot branch, not only that
        // the asserts inside it passed.
        int robots = 0;
        for (Actor actor : engine.getTable().getSeats().getActors()) {
            int chips = engine.getTotalChips(actor); // preflop with no ante: stack plus blind
            if (actor instanceof DefaultOrganizedRobot) {
                robots++;
                assertEquals(200, chips);
                // robotType and learningEnabled are private robot fields; they must match robot
                // type "2" and learning off from the settings.
                assertEquals(2, (int) ReflectionHelpers.getField(actor, "robotType"));
                assertFalse(ReflectionHelpers.getField(actor, "learningEnabled"));
            } else {
                assertEquals(500, chips);
            }
        }
        assertEquals(3, robots);
        assertRobotSeatsShowTheirRobots(game);
    }

    /** Each robot's seat (its table position among the seats the table size keeps) shows that robot's name and stack. */
    private static void assertRobotSeatsShowTheirRobots(GameTableActivity game) {
        for (Actor actor : engine(game).getTable().getSeats().getActors()) {
            if (actor instanceof DefaultOrganizedRobot) {
                // A robot's table position indexes mRobotViewGroupList directly, so each robot
                // position must fall inside that list.
                ActorViewHolder seat = game.mRobotViewGroupList.get(actor.getTablePosition());
                assertEquals(actor.getActorName(), seat.getNameView().getText().toString());
                assertEquals(View.VISIBLE, seat.getHeadView().getVisibility());
                assertFalse(seat.getDeepStackView().getText().toString().isEmpty());
            }
        }
    }

    /** Opens the short-deck table with the play method set and plays its first hand to showdown, from 6 to ace. */
    private static void playShortDeck(String method) throws Exception {
        // Two participants make the hand heads-up, which the pot check and the card count below
        // rely on.
        TableDriver.settings().putString(SettingsPrefs.KEY_PARTICIPANTS_COUNT, "2")
                .putString(SettingsPrefs.KEY_SHORT_DECK_PLAY_METHOD, method).commit();
        GameTableActivity game = TableDriver.open(R.id.game_start_short_deck, ShortDeckGameTableActivity.class, true).get();
        // The method string is parsed the same way to compare with the engine's int
        // gamePlayMethod.
        assertEquals(Integer.parseInt(method), engine(game).getConfig().gamePlayMethod);
        assertTrue(((TextView) game.findViewById(R.id.gametable_rule)).getText().toString()
                .startsWith(game.getString(R.string.gametable_rule_short_deck)));
        assertRobotSeatsShowTheirRobots(game);

        TableDriver.playHand(game);
        // A visible river card shows the board was dealt to the end.
        assertEquals(View.VISIBLE, game.mRiverCard.getVisibility());
        TableDriver.assertHeadsUpPotWentToTheBestHand(game, Integer.parseInt(method));
        List<Card> cards = new ArrayList<>();
        cards.addAll(engine(game).getBoardCards());
        for (Actor actor : engine(game).getTable().getSeats().getActors()) {
            cards.add(actor.getHandCard1());
            cards.add(actor.getHandCard2());
        }
        // Nine cards: five on the board plus two hole cards for each of the two players.
        assertEquals(9, cards.size());
        for (Card card : cards) {
            // The bound only passes if aces are numbered above 6.
            assertTrue("short deck deals 6 to ace: " + card.number, card.number >= 6);
        }
    }

    @Test
    public void shortDeckMethod2PlaysAHand() throws Exception {
        playShortDeck("2");
    }

    @Test
    public void shortDeckMethod3PlaysAHand() throws Exception {
        playShortDeck("3");
    }

    @Test
    public void shortDeckMethod4PlaysAHand() throws Exception {
        playShortDeck("4");
    }
}
