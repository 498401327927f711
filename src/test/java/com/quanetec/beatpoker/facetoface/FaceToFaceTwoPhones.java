/*
 * Runs a master phone and a member phone as real activities in one Robolectric JVM, linked through
 * FaceToFaceAir, and follows a room from creation through a full hand, the member leaving, and the
 * master ending the game. Private presenters, tables and croupiers are reached by reflection
 * through field. pumpUntil advances the shared main looper, and inside it act clicks check or call
 * whenever a phone waits on its player. Both phones share one process, so Phone swaps the
 * PlayerManager singleton while the member's screens are built, giving each phone its own player.
 */
package com.quanetec.beatpoker.facetoface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quanetec.beatpoker.AppStart;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.activity.HomeActivity;
import com.quanetec.beatpoker.core.data.PlayerData;
import com.quanetec.beatpoker.player.PlayerManager;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.quanetec.beatpoker.core.command.RemoteClientCroupier;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.rules.PokerConstants.PlayerStatus;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.model.ActorViewHolder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Two phones in one JVM: a master hosts a face-to-face room from Home, a member finds it by its id
 * and joins, and they play over the stand-in BLE link (FaceToFaceAir). Screenshots of both tables
 * go to target/. Run: mvn -q -B test -Dtest=FaceToFaceTwoPhones
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land", shadows = {FaceToFaceAir.class, FaceToFaceAir.Advertiser.class})
public class FaceToFaceTwoPhones {

    /** The member phone's own player, so the two phones are two players. */
    static class Phone extends PlayerManager {
        /**
         * Takes the image path from whichever manager is current, so a Phone has to be built
         * before use swaps the singleton.
         */
        Phone(String id, String name) {
            playerData = new PlayerData();
            playerData.playerId = id;
            playerData.playerName = name;
            playerData.playerImgPath = PlayerManager.getInstance().getPlayerData().playerImgPath;
        }

        /** Makes players the one PlayerManager.getInstance() gives; returns the previous one. */
        static PlayerManager use(PlayerManager players) {
            // Swapping the static INSTANCE changes what every caller in the JVM gets until it is
            // swapped back.
            PlayerManager previous = INSTANCE;
            INSTANCE = players;
            return previous;
        }
    }

    @Before
    public void setUp() {
        // Trampoline schedulers run io and main-thread Rx work at once on the calling thread, so
        // idling the looper settles it. tearDown resets both plugins so that other tests get
        // normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        FaceToFaceAir.install();
    }

    @After
    public void tearDown() {
        FaceToFaceAir.uninstall();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Home's face-to-face button with permissions granted and Bluetooth on: the search screen. */
    static FtFSearchActivity openSearch(HomeActivity home) {
        // Granting these before the click lets the button go straight to the search screen.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        home.findViewById(R.id.game_start_ftf).performClick();
        // The click only records an intent; the activity is then built from that intent by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FtFSearchActivity.class.getName(), intent.getComponent().getClassName());
        FtFSearchActivity search = Robolectric.buildActivity(FtFSearchActivity.class, intent).setup().get();
        idle();
        return search;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, a tenth of a second of its clock at a time, until done holds. */
    static void pumpUntil(String what, int seconds, BooleanSupplier done) throws InterruptedException {
        // Each turn covers 100 ms of looper time, so there are seconds * 10 turns; for example, 5
        // seconds gives 50 turns before the timeout is thrown.
        for (int i = 0; i < seconds * 10; i++) {
            idle();
            // Checked after idling and before the clock moves, so a condition that already holds
            // returns without advancing time.
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);    // robots decide on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // Walks from the object's class up through its superclasses, so private fields declared in
        // a base class are found; the nearest declaration wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    @Test
    public void masterHostsMemberJoinsAndTheyPlay() throws Exception {
        HomeActivity home = AppStart.start();

        // Master phone: search screen, Create.
        FtFSearchActivity masterSearch = openSearch(home);
        AppStart.shot(masterSearch, "ftf-search");
        masterSearch.findViewById(R.id.ftf_create_master).performClick();
        Intent hostIntent = shadowOf(masterSearch).getNextStartedActivity();
        FtFMasterGameTableActivity master = Robolectric.buildActivity(FtFMasterGameTableActivity.class, hostIntent)
                .setup().get();
        idle();
        // mPresent and table are private, so they come by reflection; the member needs the room
        // id, which is read from the master's own config.
        Object masterPresenter = field(master, "mPresent");
        com.quanetec.beatpoker.core.listener.Table masterTable = field(masterPresenter, "table");
        int roomId = masterTable.getConfig().roomId;
        AppStart.shot(master, "ftf-master-hosting");

        // Member phone: its own player; search the room id and join the master found.
        PlayerManager hostPlayers = Phone.use(new Phone("member-phone", "Member"));
        FtFSearchActivity memberSearch = openSearch(home);
        ((EditText) memberSearch.findViewById(R.id.ftf_search_room_id)).setText(String.valueOf(roomId));
        memberSearch.findViewById(R.id.ftf_search_btn).performClick();
        idle();
        androidx.recyclerview.widget.RecyclerView list = memberSearch.findViewById(R.id.ftf_room_list);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition(0) can return null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 400);
        // Exactly one room, the master at FaceToFaceAir.HOST, answers the searched id.
        assertEquals(1, list.getAdapter().getItemCount());
        AppStart.shot(memberSearch, "ftf-member-found");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent joinIntent = shadowOf(memberSearch).getNextStartedActivity();
        assertEquals(FtFMemberGameTableActivity.class.getName(), joinIntent.getComponent().getClassName());
        FtFMemberGameTableActivity member = Robolectric.buildActivity(FtFMemberGameTableActivity.class, joinIntent)
                .setup().get();
        // Restored after setup so that the rest of the test sees the master's player again.
        Phone.use(hostPlayers);
        Object memberPresenter = field(member, "mPresent");
        // The join counts as done once the member presenter's actionTimer has been set, with up to
        // 5 seconds of looper time allowed.
        pumpUntil("the member's join", 5, () -> {
            try {
                return field(memberPresenter, "actionTimer") != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        AppStart.shot(master, "ftf-master-joined");
        AppStart.shot(member, "ftf-member-joined");

        // The master fills an empty seat with a robot and starts.
        List<ActorViewHolder> masterSeats = field(master, "mRobotViewGroupList");
        // Clicks the add view of seat index 3 in the master's seat list; this adds a robot, making
        // three players with master and member.
        masterSeats.get(3).getAddView().performClick();
        idle();
        master.findViewById(R.id.gametable_game_start).performClick();
        Croupier hostCroupier = field(masterTable, "session");
        // The member's table holds a RemoteClientCroupier, which is compared with the master's
        // Croupier below.
        com.quanetec.beatpoker.core.listener.Table memberTable = field(memberPresenter, "table");
        RemoteClientCroupier memberCroupier = field(memberTable, "croupier");
        assertEquals(3, hostCroupier.getSeats().getActorCount());
        // Both phones act on each pass. The hand counts as over only when the host's croupier and
        // the member's remote copy both report it.
        pumpUntil("the first hand", 120, () -> {
            try {
                act(master);
                act(member);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return hostCroupier.isRoundOver() && memberCroupier.isRoundEnded();
        });
        AppStart.shot(master, "ftf-master-hand1");
        AppStart.shot(member, "ftf-member-hand1");
        // Board, stacks and hole cards must match on both phones, so the member's copy saw
        // everything the master dealt.
        assertEquals(tableState(hostCroupier), tableState(memberCroupier));
        // The shown name=stack pairs are compared as sets, so it does not matter which view each
        // phone uses for which player.
        assertEquals(shownStacks(master), shownStacks(member));
        // Both players only checked or called: neither timed out into a fold.
        assertFalse(hostCroupier.getSeats().getActorById("member-phone").wasFall());
        assertFalse(memberCroupier.getSeats().getActorById(PlayerManager.getInstance().getPlayerData().playerId).wasFall());
        // The finished hand is saved as a replay, which must read back.
        String replay = CorePreferences.getLastRoundReplay();
        assertNotNull(ReplayManager.getInstance().readReplay(replay));

        // The master deals the next hand by itself; the member leaves during it.
        pumpUntil("the second hand", 10, () -> !memberCroupier.isRoundEnded());
        member.findViewById(R.id.gametable_back).performClick();
        // Both sides must see the leave: the member's activity is finishing and the master has
        // marked that player OUT.
        pumpUntil("the member's leave", 10, () -> member.isFinishing()
                && hostCroupier.getSeats().getActorById("member-phone").getActorState() == PlayerStatus.OUT);
        // Only the master is clicked now, because the member has left.
        pumpUntil("the second hand without the member", 120, () -> {
            try {
                act(master);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return hostCroupier.isRoundOver();
        });
        AppStart.shot(master, "ftf-master-member-left");

        // The master ends the game.
        master.findViewById(R.id.gametable_back).performClick();
        pumpUntil("the game's end", 10, master::isFinishing);
        // Ending the game still leaves a last-round replay that can be read.
        assertNotNull(ReplayManager.getInstance().readReplay(CorePreferences.getLastRoundReplay()));
    }

    /** When the phone's player is to act: check, or call when there is a bet to meet. */
    static void act(GameTableActivity table) throws Exception {
        Object presenter = field(table, "mPresent");
        // With no pending action, it is not this phone's player's turn, so nothing is clicked.
        if (field(presenter, "pendingAction") == null) {
            return;
        }
        com.quanetec.beatpoker.core.listener.Table game = field(presenter, "table");
        // A call amount above zero means there is a bet to meet; at zero the player checks.
        table.findViewById(game.getCallAmount() > 0 ? R.id.gametable_call : R.id.gametable_check).performClick();
    }

    /** Each seated player's name and stack as the table shows them. */
    static Set<String> shownStacks(GameTableActivity table) throws Exception {
        // TreeSet sorts the entries and drops duplicates, so two phones listing the same players
        // in different views give equal sets.
        Set<String> shown = new TreeSet<>();
        shown.add(((TextView) field(table, "mPlayerNameView")).getText() + "="
                + ((TextView) field(table, "mPlayerDeepStackView")).getText());
        List<ActorViewHolder> seats = field(table, "mRobotViewGroupList");
        for (ActorViewHolder seat : seats) {
            // Hidden seats and seats with an empty name are left out.
            if (seat.getNameView().isShown() && seat.getNameView().getText().length() > 0) {
                shown.add(seat.getNameView().getText() + "=" + seat.getDeepStackView().getText());
            }
        }
        return shown;
    }

    /** Board, then each player's id, stack and hole cards, in id order. */
    static String tableState(BaseCroupier croupier) {
        // TreeMap keys by actor id, so the string does not depend on the seating order on either
        // phone.
        Map<String, String> players = new TreeMap<>();
        for (Actor a : croupier.getSeats().getActors()) {
            players.put(a.getActorId(), a.getDeepStack() + " " + a.getHandCard1() + " " + a.getHandCard2());
        }
        // The board cards come first, then the map's text in the form {id=stack card card, ...}.
        return croupier.getPot().getCards() + " " + players;
    }
}
