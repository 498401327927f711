package com.quanetec.beatpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.quanetec.beatpoker.AppStart;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.core.data.Execution;
import com.quanetec.beatpoker.core.game.GameManager;
import com.quanetec.beatpoker.core.listener.Table;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.role.croupier.WinnerResolver;
import com.quanetec.beatpoker.core.role.robot.RobotPolicy;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.robotstrategy.organized.DefaultOrganizedRobot;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test fixture: sets the game-rule settings, opens a table from Home's buttons and drives its looper. */
final class TableDriver {
    private TableDriver() {
    }

    /**
     * SettingsPrefs keeps the store of the first application of the sandbox: point it at this test's
     * one, cleared, with the fast game speed and no voice unless the test sets its own.
     */
    static SharedPreferences.Editor settings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(SettingsPrefs.class, "prefs", prefs);
        prefs.edit().clear().commit();
        return prefs.edit().putString(SettingsPrefs.KEY_GAME_SPEED, "2").putBoolean(SettingsPrefs.KEY_PLAY_VOICE, false)
                .putLong(SettingsPrefs.KEY_LAST_OPEN_TIME, System.currentTimeMillis()); // today's item reward taken
    }

    /** Leaves the store SettingsPrefs holds empty for the tests that follow in the same sandbox. */
    static void clearSettings() {
        ReflectionHelpers.<SharedPreferences>getStaticField(SettingsPrefs.class, "prefs").edit().clear().commit();
    }

    /** Taps the Home button and builds the table activity it starts, from that intent. */
    static ActivityController<? extends GameTableActivity> open(int homeButton,
            Class<? extends GameTableActivity> table) throws Exception {
        return open(homeButton, table, false);
    }

    /**
     * As {@link #open(int, Class)}; with callingRobots the robots get a check-else-call policy in place
     * of the blank rules' fallback (which folds preflop), before the first hand is dealt on resume.
     */
    static ActivityController<? extends GameTableActivity> open(int homeButton,
            Class<? extends GameTableActivity> table, boolean callingRobots) throws Exception {
        HomeActivity home = AppStart.start();
        home.findViewById(homeButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(table.getName(), intent.getComponent().getClassName());
        ActivityController<? extends GameTableActivity> c = Robolectric.buildActivity(table, intent).create();
        if (callingRobots) {
            GameManager manager = ReflectionHelpers.getField(c.get().mPresent, "table");
            for (Actor actor : manager.getTable().getSeats().getActors()) {
                if (actor instanceof DefaultOrganizedRobot) {
                    ReflectionHelpers.setField(actor, "policy", (RobotPolicy) TableDriver::checkOrCall);
                }
            }
        }
        c.start().postCreate(null).resume().visible();
        AppStart.idle();
        return c;
    }

    private static Execution checkOrCall(BaseCroupier croupier, State state, Actor robot) {
        Execution execution = new Execution();
        int inFront = croupier.getTotalChips(robot) - robot.getDeepStack();
        if (croupier.getBetTracker().getAmount() > inFront) {
            execution.setActionId(3);
            execution.setChipCount(croupier.getBetTracker().getAmount());
        } else {
            execution.setActionId(2);
        }
        return execution;
    }

    /** Robots decide on the pool and post back to the main looper: run it in steps until cond holds. */
    static void idleUntil(BooleanSupplier cond, String what) {
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The presenter holds the player's pending decision while it is the player's turn. */
    static boolean playersTurn(GameTableActivity game) {
        return ReflectionHelpers.getField(game.mPresent, "pendingAction") != null;
    }

    static void waitForTurn(GameTableActivity game) {
        idleUntil(() -> playersTurn(game), "the player's turn");
    }

    /** Waits for the player's turn where the action bar offers the given button, at most a big blind to call. */
    static void waitForTurnWith(GameTableActivity game, int button) {
        Table table = ReflectionHelpers.getField(game.mPresent, "table");
        while (true) {
            waitForTurn(game);
            if (game.findViewById(button).getVisibility() == View.VISIBLE
                    && table.getCallAmount() <= table.getRule().bigBlind) {
                return;
            }
            passTurn(game);
        }
    }

    /** Checks when free, calls the big blind, and folds to a robot's bet so the game goes on. */
    static void passTurn(GameTableActivity game) {
        Table table = ReflectionHelpers.getField(game.mPresent, "table");
        if (game.mCheckBtn.getVisibility() == View.VISIBLE) {
            game.mCheckBtn.performClick();
        } else if (table.getCallAmount() <= table.getRule().bigBlind) {
            game.mCallBtn.performClick();
        } else {
            game.mFallBtn.performClick();
        }
        idleUntil(() -> !playersTurn(game), "the action taken");
    }

    /** Checks, calls or folds (see passTurn) until the hand ends and the next-hand countdown shows. */
    static void playHand(GameTableActivity game) {
        while (game.mContinueCountDownView.getVisibility() != View.VISIBLE) {
            idleUntil(() -> playersTurn(game) || game.mContinueCountDownView.getVisibility() == View.VISIBLE,
                    "a turn or the hand's end");
            if (playersTurn(game)) {
                passTurn(game);
            }
        }
    }

    /**
     * After the first heads-up hand's showdown (each began with 200): the pot went to the hand the
     * ranking of that play method names, and the two stacks shown hold every chip.
     */
    static void assertHeadsUpPotWentToTheBestHand(GameTableActivity game, int playMethod) {
        GameManager table = ReflectionHelpers.getField(game.mPresent, "table");
        List<Actor> both = new ArrayList<>(table.getTable().getSeats().getActors());
        List<Actor> winners = WinnerResolver.resolve(table.getBoardCards(), both, playMethod).getWinnerActorList();
        int player = Integer.parseInt(game.mPlayerDeepStackView.getText().toString());
        int robot = Integer.parseInt(game.mRobotViewGroupList.get(0).getDeepStackView().getText().toString());
        assertEquals(400, player + robot);
        if (winners.size() == 2) {
            assertEquals(200, player);
        } else {
            assertEquals(winners.get(0) == table.getOwner(), player > robot);
        }
    }

    /** Every text the view shows from now on: a street that ends at once clears state and bet again. */
    static List<String> texts(TextView view) {
        List<String> shown = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        return shown;
    }
}
