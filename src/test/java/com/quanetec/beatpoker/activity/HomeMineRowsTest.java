/*
 * Checks Home's Mine tab rows and the edit-profile screen, with RxJava's io scheduler swapped for
 * trampoline so background loads run inline on the calling thread. The first test opens Home,
 * moves the pager to its second page, finds each row by its title text through rowTitled, and
 * passes it to assertOpens. assertOpens clicks the row, checks which screen was started, builds
 * that screen, and checks that it stays open. Errors that reach RxJava's global handler are
 * collected and must stay empty. resetRx clears the Rx hooks after every test so the scheduler
 * swap does not leak into other tests.
 */
package com.quanetec.beatpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.player.RobotProfiles;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs with Robolectric's default device config, except where a test sets its own qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMineRowsTest {

    @After
    public void resetRx() {
        // Undoes the io scheduler and error handler the tests set, so later tests in the same run
        // get RxJava's defaults.
        RxJavaPlugins.reset();
    }

    /** Each Mine-tab row and the edit-profile button open their screen, which shows with nothing recorded yet. */
    @Test
    public void mineRowsOpenTheirScreensWithNoDataRecorded() {
        // The list screens load on Schedulers.io(); run that inline and keep any error it raises.
        List<Throwable> rxErrors = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Errors that reach RxJava's global handler are collected here instead of being thrown,
        // and the last assertion requires that none arrived.
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idles so Home is laid out and its pending work has run before the tab changes.
        idle();
        ((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(1);
        idle();

        assertOpens(home, rowTitled(home, R.string.settings_last_record), LastRoundRecordActivity.class, R.id.record_user_info_list);
        assertOpens(home, rowTitled(home, R.string.settings_last_replay_list), LastGameReplayListActivity.class, R.id.game_replay_list);
        assertOpens(home, rowTitled(home, R.string.favorite_replay_title), FavoriteReplayActivity.class, R.id.favorite_replay_list);
        assertOpens(home, home.findViewById(R.id.personal_modify), PlayerInfoModifyActivity.class, R.id.nick_name);
        // Comparing with an empty list makes a failure print whatever errors arrived.
        assertEquals(new ArrayList<Throwable>(), rxErrors);
    }

    /** Edit profile's avatar dialog shows Cancel and Confirm on the landscape screen; the avatar picked and confirmed is the player's. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void avatarDialogShowsItsButtons_andConfirmSetsThePickedAvatar() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        PlayerInfoModifyActivity profile = Robolectric.buildActivity(PlayerInfoModifyActivity.class).setup().get();
        profile.findViewById(R.id.player_img_modify).performClick();
        Dialog avatars = ShadowDialog.getLatestDialog();
        // Idling after the dialog opens lets it lay out, so the heights and window positions read
        // below are real.
        idle();
        int windowHeight = avatars.getWindow().getDecorView().getHeight();
        for (int button : new int[]{R.id.cancel, R.id.confirm}) {
            View view = avatars.findViewById(button);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Each button must have a height, and its bottom edge (window y plus height) must not
            // pass the window's bottom; for example, at y 300 with height 48 the window must be at
            // least 348 tall.
            assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= windowHeight);
        }

        // The grid lists the avatars in the map's order; pick one the player does not have.
        Object[] keys = RobotProfiles.avatarResources.keySet().toArray();
        // Position 0 holds the map's first key; if that key is already the player's avatar,
        // position 1 is picked instead, so the pick differs from the current avatar.
        int pick = keys[0].equals(PlayerManager.getInstance().getPlayerData().playerImgPath) ? 1 : 0;
        RecyclerView grid = avatars.findViewById(R.id.img_list);
        grid.findViewHolderForAdapterPosition(pick).itemView.performClick();
        avatars.findViewById(R.id.confirm).performClick();
        idle();
        // After Confirm and an idle, the player's stored avatar must be the picked key.
        assertEquals(keys[pick], PlayerManager.getInstance().getPlayerData().playerImgPath);
    }

    private static View rowTitled(HomeActivity home, int titleRes) {
        // Searches only the Mine tab's stat list, and exactly one view must carry the title, so a
        // missing or repeated row fails here.
        RecyclerView list = home.findViewById(R.id.user_stat_list_view);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, home.getString(titleRes), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // Returns the whole list row around the matched text, which is the view that takes the
        // click.
        return list.findContainingItemView(found.get(0));
    }

    private static void assertOpens(HomeActivity home, View clicked, Class<? extends Activity> screen, int viewId) {
        clicked.performClick();
        idle();
        // Takes the intent the click started from Home's shadow; if the click started nothing,
        // this is null and the test fails on getComponent.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Builds the target screen from that intent and sets it up; with nothing recorded it must
        // still contain viewId and must not be finishing.
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        assertNotNull(opened.findViewById(viewId));
        assertFalse(opened.isFinishing());
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
