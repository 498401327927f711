/*
 * Robolectric tests that play real hands through GameManager at a scripted three-seat table, then
 * open the record screens and check what they show, store and start. setUp empties the
 * process-wide stats, replay and favourite stores and sends RxJava errors into a list that
 * tearDown requires to be empty. The seats built by caller share the static current table and
 * folding flag, so a test sets folding around playHands and resets it in a finally. Background
 * saves and reads post back to the main looper, so each test waits with pump on a condition rather
 * than a fixed delay. replayStartedFrom, statRow and assertCard read results back from started
 * intents, stat rows and card drawables.
 */
package com.quanetec.beatpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanetec.beatpoker.AppStart;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.core.RecordingListener;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.ReplayData;
import com.quanetec.beatpoker.core.event.CallEvent;
import com.quanetec.beatpoker.core.event.CheckEvent;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.game.GameManager;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.listener.TableListener;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.core.replay.ReplayPlayer;
import com.quanetec.beatpoker.core.replay.ReplayRecorder;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.TimedActor;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.favorite.FavoriteReplayManager;
import com.quanetec.beatpoker.item.ItemTypes;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The record screens (last round, recent replays, favourites, replay table, statistics) after
 * hands played through GameManager as GameTablePresent plays them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class RecordScreensTest {

    /**
     * Errors RxJava could not deliver anywhere else; filled by the handler set in setUp and
     * checked in tearDown.
     */
    private final List<Throwable> rxErrors = new ArrayList<>();

    @Before
    public void setUp() {
        AppStart.hostMedia();
        // Installed before any hand runs so that failures in background work during the test land
        // here instead of being lost on another thread.
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        // The stores are process-wide singletons opened once: start each test empty.
        UserStatsManager.getInstance().reset();
        // Tests count replays (for example size() == 2), so every stored key is deleted first.
        for (String key : ReplayManager.getInstance().listReplays()) {
            ReplayManager.getInstance().deleteReplay(key);
        }
        for (String key : FavoriteReplayManager.getInstance().listReplayKeys()) {
            FavoriteReplayManager.getInstance().deleteReplay(key);
        }
    }

    @After
    public void tearDown() {
        // Reset comes before the assertion so the default handler is restored even when the
        // assertion throws.
        RxJavaPlugins.reset();
        // Comparing with an empty list, rather than testing isEmpty, puts the collected errors
        // into the failure message.
        assertEquals(new ArrayList<Throwable>(), rxErrors);
    }

    // --- jobs ---

    @Test
    public void lastRound_showsBoardAndSeats_replayPlaysIt_starAddsFavourite() {
        // One hand, so the table's pot and seats still hold the cards the record screen must show.
        GameManager table = playHands(1);
        LastRoundRecordActivity screen = Robolectric.buildActivity(LastRoundRecordActivity.class).setup().get();
        idle();

        assertCard(screen.findViewById(R.id.record_flop1), table.getTable().getPot().getFlop1());
        assertCard(screen.findViewById(R.id.record_river), table.getTable().getPot().getRiver());
        RecyclerView seats = screen.findViewById(R.id.record_user_info_list);
        // One row per seat of the three-seat table.
        assertEquals(3, seats.getAdapter().getItemCount());
        // Position 2 is the player's seat, which caller(2) names "me".
        View me = seats.getLayoutManager().findViewByPosition(2);
        assertEquals("me", ((TextView) me.findViewById(R.id.record_item_username)).getText().toString());
        Actor player = table.getTable().getSeats().getActors().get(2);
        assertCard(me.findViewById(R.id.record_item_user_card1), player.getHandCard1());

        screen.findViewById(R.id.game_favorite).performClick();
        // The favourite is saved off the main thread and the toast follows it, so the test waits
        // for the toast to appear.
        pump(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.favorite_replay_add_success), ShadowToast.getTextOfLatestToast());
        // The only favourite key is the key of the last round's replay.
        assertEquals(Arrays.asList(CorePreferences.getLastRoundReplay()), FavoriteReplayManager.getInstance().listReplayKeys());

        screen.findViewById(R.id.replay_btn).performClick();
        // The JSON handed to the replay table is the stored replay itself.
        assertEquals(ReplayManager.getInstance().readReplay(CorePreferences.getLastRoundReplay()), replayStartedFrom(screen));
    }

    @Test
    public void recentReplays_oneRowPerHand_tapPlays_starCopiesToFavourites() {
        playHands(2);
        List<String> keys = ReplayManager.getInstance().listReplays();
        // Two replays because playHands waits for a new second before each hand and replays are
        // keyed by second.
        assertEquals(2, keys.size());
        LastGameReplayListActivity screen = Robolectric.buildActivity(LastGameReplayListActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.game_replay_list);
        // Rows load asynchronously; the extra 100 ms of looper time follows before rows are looked
        // up by position.
        pump(() -> rows.getAdapter().getItemCount() == 2);
        idleFor(100);

        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_add_favorite).performClick();
        pump(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.favorite_replay_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ReplayManager.getInstance().readReplay(keys.get(1)), FavoriteReplayManager.getInstance().readReplay(keys.get(1)));

        // Row 0 plays keys.get(0), so the list shows replays in the order listReplays returns
        // them.
        rows.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(ReplayManager.getInstance().readReplay(keys.get(0)), replayStartedFrom(screen));
    }

    @Test
    public void favourites_renameMovesTheReplayWhichStillPlays_deleteRemovesIt() {
        playHands(2);
        // Both replays are copied into favourites directly, without the UI, so the screen starts
        // with two rows.
        for (String key : ReplayManager.getInstance().listReplays()) {
            FavoriteReplayManager.getInstance().putReplay(key, ReplayManager.getInstance().readReplay(key));
        }
        String first = FavoriteReplayManager.getInstance().listReplayKeys().get(0);
        String second = FavoriteReplayManager.getInstance().listReplayKeys().get(1);
        // Key order and JSON are captured before the rename, to prove the rename moves the content
        // and does not only change a title.
        String json = FavoriteReplayManager.getInstance().readReplay(first);
        FavoriteReplayActivity screen = Robolectric.buildActivity(FavoriteReplayActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.favorite_replay_list);
        pump(() -> rows.getAdapter().getItemCount() == 2);
        idleFor(100);

        // Renames the row at position 0, which holds first.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("My best hand");
        dialog.findViewById(R.id.edit_confirm).performClick();
        // The rename runs on an io thread and the list is refreshed on the main thread after it.
        pump(() -> rows.getLayoutManager().findViewByPosition(1) != null && "My best hand".equals(
                ((TextView) rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_title)).getText().toString()));
        // After the rename the new key sorts after second, which is why the renamed row is found
        // at position 1.
        assertEquals(Arrays.asList(second, "My best hand"), FavoriteReplayManager.getInstance().listReplayKeys());
        View renamed = rows.getLayoutManager().findViewByPosition(1);
        renamed.performClick();
        // The renamed entry still starts the replay with the original JSON.
        assertEquals(json, replayStartedFrom(screen));

        // Position 0 is now second; deleting it leaves only the renamed key.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_delete).performClick();
        pump(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("My best hand"), FavoriteReplayManager.getInstance().listReplayKeys());
    }

    @Test
    public void replayTable_reDealsTheRecordedHand_pausesContinuesAndPeeks() {
        playHands(1);
        String json = ReplayManager.getInstance().readReplay(CorePreferences.getLastRoundReplay());
        ReplayData recorded = replayData(json);
        // One peek item is added so the items dialog has one to use; the count is read afterwards
        // as the baseline.
        SettingsPrefs.increaseCount(ItemTypes.peekOpponentTwoHoleCardKey, 1);
        int peeks = SettingsPrefs.getIntValue(ItemTypes.peekOpponentTwoHoleCardKey);
        // As startReplayActivity starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayTableActivity.class)
                .putExtra("cache_replay_data", json);
        ReplayTableActivity replay = Robolectric.buildActivity(ReplayTableActivity.class, intent).setup().get();
        idleFor(100);
        // The player's hole cards come from the recorded data, not from a new deal.
        assertCard(replay.mPlayerCard1, recorded.getPlayer().getHandCard1());
        assertCard(replay.mPlayerCard2, recorded.getPlayer().getHandCard2());

        replay.findViewById(R.id.gametable_round_pause).performClick();
        assertEquals(View.VISIBLE, replay.findViewById(R.id.gametable_round_continue).getVisibility());
        // Twenty seconds of looper time pass while paused and the flop is still not shown, so the
        // replay is halted.
        idleFor(20000);
        assertNotEquals(View.VISIBLE, replay.mFlopCard1.getVisibility());

        replay.findViewById(R.id.gametable_items).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_peek_two_use).performClick();
        // Using the peek consumes exactly one item.
        assertEquals(peeks - 1, SettingsPrefs.getIntValue(ItemTypes.peekOpponentTwoHoleCardKey));

        replay.findViewById(R.id.gametable_round_continue).performClick();
        // The round end is reported once the io thread has passed it on.
        pump(() -> replay.findViewById(R.id.gametable_round_pause).getVisibility() == View.GONE);
        // The flop's first card is board card 0 and the river is card 4 of the five recorded board
        // cards.
        assertCard(replay.mFlopCard1, recorded.getTableCardList().get(0));
        assertCard(replay.mRiverCard, recorded.getTableCardList().get(4));
    }

    /**
     * The very tall screen is used because a RecyclerView only creates views for rows it lays out,
     * and statRow can find only those.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void mineTab_showsStatsOfTheHandsPlayed_andClearsThem() {
        GameManager table = playHands(3);
        // Profit is the player's stack after three hands minus the 100 chips each seat starts
        // with.
        long profit = table.getTable().getSeats().getActors().get(2).getDeepStack() - 100;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(1);
        idle();

        String[] hands = statRow(home, R.string.user_statistics_desc_total_hands);
        // statRow gives one value per section, last game first; before clearing, both sections
        // count the three hands.
        assertEquals(Arrays.asList("3", "3"), Arrays.asList(hands));
        assertEquals(Arrays.asList(profit + "", profit + ""), Arrays.asList(statRow(home, R.string.user_statistics_profit)));
        // The player called as small blind and on the button and checked as big blind: (2 puts - 1 walk) / 3 hands.
        assertEquals(Arrays.asList("33", "33"), Arrays.asList(statRow(home, R.string.user_statistics_desc_vpip)));

        // The statistics screen is opened for the same player id that caller(2) gives the player's
        // seat.
        UserStatisticsActivity stats = Robolectric.buildActivity(UserStatisticsActivity.class, new Intent()
                .putExtra("key_actor_id", PlayerManager.getInstance().getPlayerData().playerId)).setup().get();
        idle();
        assertEquals(Arrays.asList("3", "3"), Arrays.asList(statRow(stats, R.string.user_statistics_desc_total_hands)));

        rowTitled(home, R.string.user_statistics_clear).get(0).performClick();
        idle();
        assertEquals(home.getString(R.string.user_statistics_cleared), ShadowToast.getTextOfLatestToast());
        // Clearing empties the second section while the first, the last game, keeps its three
        // hands.
        assertEquals(Arrays.asList("3", "0"), Arrays.asList(statRow(home, R.string.user_statistics_desc_total_hands)));
    }

    @Test
    public void settings_opensTheRecordScreensWithTheHandsPlayed() {
        playHands(1);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);

        // Each preference click starts an activity; open checks the intent's class and builds that
        // activity from it.
        screen.findPreference("settings_last_record").performClick();
        LastRoundRecordActivity lastRound = (LastRoundRecordActivity) open(settings, LastRoundRecordActivity.class);
        assertEquals(3, ((RecyclerView) lastRound.findViewById(R.id.record_user_info_list)).getAdapter().getItemCount());
        screen.findPreference("settings_last_replay_list").performClick();
        Activity recent = open(settings, LastGameReplayListActivity.class);
        // One hand played, so the recent list fills to one row.
        pump(() -> ((RecyclerView) recent.findViewById(R.id.game_replay_list)).getAdapter().getItemCount() == 1);
        screen.findPreference("settings_favorite").performClick();
        open(settings, FavoriteReplayActivity.class);
    }

    // --- error path ---

    @Test
    public void aReplayNoLongerStored_showsTheNotExistsToast_andCannotBeFavoured() {
        playHands(1);
        // The replay file is removed while the stored last-round key still names it.
        ReplayManager.getInstance().deleteReplay(CorePreferences.getLastRoundReplay());
        LastRoundRecordActivity screen = Robolectric.buildActivity(LastRoundRecordActivity.class).setup().get();
        idle();

        screen.findViewById(R.id.replay_btn).performClick();
        // The not-exists toast is read right after the click, with no waiting.
        assertEquals(screen.getString(R.string.game_replay_file_not_exits), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.game_favorite).performClick();
        // The favourite attempt fails off the main thread, so the test waits for the failure
        // toast.
        pump(() -> screen.getString(R.string.favorite_replay_add_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(FavoriteReplayManager.getInstance().listReplayKeys().isEmpty());
        // Neither click started an activity, so no replay table was opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // --- rules the jobs rest on ---

    /** Engine S10: the tracker's saved streets are cleared with each new hand. */
    @Test
    public void aLaterReplay_carriesOnlyTheStreetsOfItsOwnHand() {
        GameManager table = playHands(1);
        // The first hand, played by callers only, records four streets.
        assertEquals(4, replayData(ReplayManager.getInstance().readReplay(CorePreferences.getLastRoundReplay())).getRoundActionRecord().size());
        // The next hand is folded so it ends pre-flop; the finally resets the shared flag for the
        // tests that follow.
        folding = true;
        try {
            long second = System.currentTimeMillis() / 1000;
            // Waiting for a new second gives the second replay its own key.
            pump(() -> System.currentTimeMillis() / 1000 > second);
            table.continueGame();
            pump(() -> ReplayManager.getInstance().listReplays().size() == 2);
        } finally {
            folding = false;
        }
        // Index 1 is the later replay in the order listReplays returns.
        ReplayData later = replayData(ReplayManager.getInstance().readReplay(ReplayManager.getInstance().listReplays().get(1)));
        // The later replay holds only its own pre-flop street and none of the earlier hand's
        // streets.
        assertEquals(Arrays.asList("pre_flop"), new ArrayList<>(later.getRoundActionRecord().keySet()));
    }

    /** Written with fastjson and read with Gson: an instance met twice is written out twice, not as a $ref. */
    @Test
    public void aSharedInstanceInTheReplay_readsBackWhole() {
        Actor player = new Actor("p", "me", "bp_npi_0");
        player.putHandCard(new Card(1, 14), new Card(2, 13));
        ReplayRecorder recorder = new ReplayRecorder();
        // The same Actor instance is passed both as the player and as the only robot, so it is met
        // twice in the recorded data.
        recorder.recordStart(new GameRule(1, 2, 0, 0, false), new GameConfig(), player, Arrays.asList(player));
        ReplayData read = replayData(recorder.toJson());
        // Both references must read back with their hole cards, not as an empty or unresolved
        // entry.
        assertEquals(new Card(2, 13), read.getRobotList().get(0).getHandCard2());
        assertEquals(new Card(1, 14), read.getPlayer().getHandCard1());
    }

    /** A hand folded to the big blind counts a walk for the big blind, read from the saved pre-flop street. */
    @Test
    public void aHandFoldedToTheBigBlind_countsAWalk() {
        // With folding set each hand ends pre-flop; the flag is reset in finally whatever
        // playHands throws.
        folding = true;
        try {
            playHands(3);
        } finally {
            folding = false;
        }
        // The player folded as button and small blind, and was walked once as big blind: (0 puts - 1 walk) / 3 hands.
        String player = PlayerManager.getInstance().getPlayerData().playerId;
        // The figure is compared as a double with a small tolerance, since -1/3 has no exact
        // binary form.
        assertEquals(-1 / 3.0, UserStatsManager.getInstance().getTotalAnalysis().getVpip(player), 1e-9);
    }

    // --- fixture ---

    /** Plays hands at a 3-seat table of callers, seat 2 being the player (the Mine tab's id), 1/2 blinds, 100 chips each. */
    static GameManager playHands(int hands) {
        // Small blind 1, big blind 2.
        GameRule rule = new GameRule(1, 2, 0, 0, false);
        GameConfig config = new GameConfig();
        config.tablePositionCount = 3;
        config.gameType = 2;
        config.nextActionDelayTime = 300;
        config.isVoiceOn = false;
        config.robotType = 2;
        config.isRobotLearningOn = false;
        // The listener's roundEnds grows by one per finished hand and is what the loop below waits
        // on.
        RecordingListener listener = new RecordingListener();
        GameManager table = new GameManager(rule, config, listener);
        // Set before any seat acts, because the caller handlers read the table through this field
        // when asked to act.
        current = table;
        List<Actor> robots = new ArrayList<>();
        // Robots take seats 0 and 1 with ids "1" and "2"; seat 2 is kept for the player.
        for (int i = 0; i < 2; i++) {
            Actor robot = caller(i);
            robot.setInitChipCount(100);
            robot.setTablePosition(i);
            robots.add(robot);
        }
        Actor player = caller(2);
        player.setInitChipCount(100);
        player.setTablePosition(2);
        table.seatActors(player, robots);
        // startGame is called once; each continueGame in the loop then deals one hand.
        table.startGame();
        for (int hand = 1; hand <= hands; hand++) {
            // Replays are keyed by the second they are saved in.
            long second = System.currentTimeMillis() / 1000;
            pump(() -> System.currentTimeMillis() / 1000 > second);
            table.continueGame();
            // A final copy of hand for the lambda below, which cannot capture the loop variable.
            int expected = hand;
            // Blocks until this hand's round end is recorded, so the next continueGame starts a
            // fresh hand.
            pump(() -> listener.roundEnds.size() == expected);
        }
        return table;
    }

    /**
     * The table the caller handlers act on; the latest playHands replaces it.
     */
    static GameManager current;
    /** When set, the callers fold instead. */
    static boolean folding;

    /** A seat whose action bar calls when behind, else checks (seat 2 is the player). */
    static Actor caller(int position) {
        // Seat 2 uses the player's id so its stats are stored under the id the Mine tab and
        // statistics screen read.
        String id = position == 2 ? PlayerManager.getInstance().getPlayerData().playerId : String.valueOf(position + 1);
        TimedActor actor = new TimedActor(id, position == 2 ? "me" : "r" + position, "bp_npi_0", Integer.MAX_VALUE);
        actor.setActionHandler(new TableListener() {
            @Override
            public void setActionListener(ActionListener actionListener) {
                // The table is read at decision time, and the handler does nothing once the round
                // is over.
                GameManager table = current;
                if (table.isRoundOver()) {
                    return;
                }
                int toCall = table.getCallAmount();
                // The difference between getTotalChips and the remaining stack is taken as the
                // chips already in; if that is 100 - 99 = 1 and the call amount is 2, the seat
                // calls, and when the two are equal it checks.
                int inFront = table.getTotalChips(actor) - actor.getDeepStack();
                actionListener.onAction(actor, folding ? new FallEvent(actor)
                        : toCall > inFront ? new CallEvent(actor, toCall) : new CheckEvent(actor));
            }

            @Override
            public void dispatchEvent(StateEvent event) {
            }
        });
        return actor;
    }

    /**
     * Parses replay JSON the way the replay table does and returns the parsed data, used to
     * compare cards and streets.
     */
    static ReplayData replayData(String json) {
        ReplayPlayer player = new ReplayPlayer();
        player.parseReplayData(json);
        return player.getReplayData();
    }

    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // Runs the main looper so the click's startActivity has happened before the intent is
        // read.
        idle();
        // getNextStartedActivity consumes the intent, so successive calls see successive screens.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        return opened;
    }

    /** The replay JSON handed to the ReplayTableActivity that the screen started. */
    private static String replayStartedFrom(Activity screen) {
        // peek waits for the intent without consuming it; the next line then consumes it.
        pump(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReplayTableActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("cache_replay_data");
    }

    private static void assertCard(ImageView view, Card card) {
        assertEquals(View.VISIBLE, view.getVisibility());
        // getIdentifier returns 0 when no drawable carries the card's name, so the next check
        // keeps a 0 from matching a view built without a resource.
        int want = view.getResources().getIdentifier(card.acquireCardName(), "drawable", view.getContext().getPackageName());
        assertTrue(want != 0);
        // The view must show the drawable created from that card's resource id.
        assertEquals(want, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** The figure of the stat row titled titleRes in each section, last game first. */
    private static String[] statRow(Activity screen, int titleRes) {
        // One value per matching row, in the list's view order.
        List<View> rows = rowTitled(screen, titleRes);
        String[] values = new String[rows.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((TextView) rows.get(i).findViewById(R.id.user_stat_result)).getText().toString();
        }
        return values;
    }

    private static List<View> rowTitled(Activity screen, int titleRes) {
        RecyclerView list = screen.findViewById(R.id.user_stat_list_view);
        ArrayList<View> found = new ArrayList<>();
        // Finds views whose text contains the title, ignoring case, among rows currently laid out;
        // findContainingItemView then maps each to its row.
        list.findViewsWithText(found, screen.getString(titleRes), View.FIND_VIEWS_WITH_TEXT);
        List<View> rows = new ArrayList<>();
        for (View v : found) {
            rows.add(list.findContainingItemView(v));
        }
        return rows;
    }

    /** Advances the main looper's clock in steps while the robots, saves and replay reads run on other threads. */
    static void pump(BooleanSupplier cond) {
        // Wall-clock limit of 20 seconds; the test fails with "timed out" once it passes.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the looper clock by 50 ms and sleeps 2 ms so the other threads
            // can post their results.
            idleFor(50);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of a silently shortened wait.
                throw new AssertionError(e);
            }
        }
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock and runs every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idle() {
        // Runs tasks already due without advancing the clock, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
