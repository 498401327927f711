/*
 * Tests drive the account and ranking screens the way a user would, against a GameServerStandIn
 * whose base URL is put in the beatpoker.server system property before the tests run. Each step
 * types or clicks, idles the main looper, and builds the next activity from the intent the last
 * one started; await keeps idling while server answers come back from other threads. Passwords and
 * codes are read through lastSecretMailedTo. NetWorkApiFactory's static api and serverAvailable
 * are reset around each test and the class, and openLogin must run before the helpers that use
 * home.
 */
package com.quanetec.beatpoker.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.ChangePasswordActivity;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.activity.HomeActivity;
import com.quanetec.beatpoker.activity.LoginActivity;
import com.quanetec.beatpoker.activity.PlayerInfoModifyActivity;
import com.quanetec.beatpoker.activity.RegistryActivity;
import com.quanetec.beatpoker.activity.ResetPasswordActivity;
import com.quanetec.beatpoker.common.bean.ProfitListDataBean;
import com.quanetec.beatpoker.common.bean.UserProfitBean;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.stubserver.GameServerStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Accounts and the leaderboard, from the screens, against the game-server stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

    /**
     * One server serves every test of the class; savedServer keeps the property's earlier value so
     * it can be restored.
     */
    private static GameServerStandIn server;
    private static String savedServer;

    /**
     * Set by openLogin or by a test; register, openProfile and the ranking checks all read it.
     */
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new GameServerStandIn(0);
        savedServer = System.getProperty("beatpoker.server");
        System.setProperty("beatpoker.server", server.getBaseUrl());
        // A knock that failed in an earlier test of this sandbox swapped in the offline api for good.
        NetWorkApiFactory.api = null;
        // Cleared so that openLogin waits for a new knock rather than trusting an earlier one.
        NetWorkApiFactory.serverAvailable = false;
    }

    @After
    public void forgetKnock() {
        // Reset after every test so that the next openLogin waits for its own knock.
        NetWorkApiFactory.serverAvailable = false;
    }

    @AfterClass
    public static void stopStandIn() {
        // With no earlier value the property is cleared, since System.setProperty rejects a null
        // value with a NullPointerException.
        if (savedServer == null) {
            System.clearProperty("beatpoker.server");
        } else {
            System.setProperty("beatpoker.server", savedServer);
        }
        NetWorkApiFactory.api = null;
        server.stop();
    }

    @Test
    public void start_knocksServer_mineShowsLoginWhileNobodyIsLoggedIn() {
        LoginActivity login = openLogin();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(View.GONE, home.get().findViewById(R.id.personal_name).getVisibility());
        assertNotNull(login.findViewById(R.id.et_email));
    }

    @Test
    public void register_thenLogInWithEmailedPassword() {
        LoginActivity login = openLogin();
        click(login, R.id.mbtn_registry);
        RegistryActivity registry = next(login, RegistryActivity.class);
        // A malformed address is refused with a toast before any request: the toast is checked
        // right after the click, with no await.
        type(registry, R.id.et_email, "not-an-email");
        click(registry, R.id.mbtn_registry);
        assertEquals(registry.getString(R.string.toast_email_error), ShadowToast.getTextOfLatestToast());
        type(registry, R.id.et_email, "ann@example.com");
        click(registry, R.id.mbtn_registry);
        // The registry screen finishes only once the server has answered, so the mailed password
        // is read after this.
        await(registry::isFinishing);
        assertEquals(registry.getString(R.string.toast_registry_success), ShadowToast.getTextOfLatestToast());
        String password = server.lastSecretMailedTo("ann@example.com");

        // An empty email, then an empty password, are each refused locally with their own toast.
        click(login, R.id.mbtn_login);
        assertEquals(login.getString(R.string.toast_email_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_email, "ann@example.com");
        click(login, R.id.mbtn_login);
        assertEquals(login.getString(R.string.toast_password_error), ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server, whose message text comes back as the toast.
        type(login, R.id.et_password, password + "x");
        click(login, R.id.mbtn_login);
        await(() -> "Wrong email address or password".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, password);
        click(login, R.id.mbtn_login);
        await(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
        // The new user's leaderboard line carries the local player's name as its nickname.
        assertEquals(PlayerManager.getInstance().getPlayerData().playerName, myProfit().getNickName());
        // After a pause and resume, Home's login button is hidden for the logged-in user.
        home.pause().resume();
        assertEquals(View.GONE, home.get().findViewById(R.id.mbtn_login).getVisibility());
    }

    @Test
    public void resetPassword_codeCountdownThenConfirm() {
        LoginActivity login = openLogin();
        // The first mailed password is kept to compare with the one mailed after the reset.
        String oldPassword = register(login, "bob@example.com");
        click(login, R.id.tv_reset_password);
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        type(reset, R.id.et_email, "bob@example.com");
        click(reset, R.id.mbtn_send_verification_code);
        await(() -> reset.getString(R.string.toast_send_verification_code_success).equals(ShadowToast.getTextOfLatestToast()));
        Button send = reset.findViewById(R.id.mbtn_send_verification_code);
        // Once a code is sent, the button is disabled and shows a countdown from 60.
        assertFalse(send.isClickable());
        assertEquals(reset.getString(R.string.reset_password_send_verification_code_countdown, 60), send.getText().toString());
        // Advancing the looper clock 61 seconds, just past the countdown, makes the button
        // clickable again with its label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isClickable());
        assertEquals(reset.getString(R.string.reset_password_send_verification_code), send.getText().toString());

        // Prefixing "x" makes the code wrong; after a right code, the same mailbox yields a new
        // password that differs from the old one.
        type(reset, R.id.et_verification_code, "x" + server.lastSecretMailedTo("bob@example.com"));
        click(reset, R.id.mbtn_confirm);
        await(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_verification_code, server.lastSecretMailedTo("bob@example.com"));
        click(reset, R.id.mbtn_confirm);
        await(reset::isFinishing);
        assertEquals(reset.getString(R.string.toast_password_reset_success), ShadowToast.getTextOfLatestToast());
        String newPassword = server.lastSecretMailedTo("bob@example.com");
        assertNotEquals(oldPassword, newPassword);
        logIn(login, "bob@example.com", newPassword);
    }

    @Test
    public void editProfile_nicknamePasswordLogout() {
        LoginActivity login = openLogin();
        logIn(login, "cat@example.com", register(login, "cat@example.com"));
        PlayerInfoModifyActivity profile = openProfile();

        click(profile, R.id.player_name_modify);
        // The nickname dialog is reached through the root view of the latest dialog's edit_text.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.edit_text).getRootView();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Catherine");
        dialog.findViewById(R.id.edit_confirm).performClick();
        // The server's nickname changes first; the profile screen then shows it too.
        await(() -> "Catherine".equals(myProfit().getNickName()));
        assertEquals("Catherine", ((TextView) profile.findViewById(R.id.nick_name)).getText().toString());

        click(profile, R.id.player_password_modify);
        ChangePasswordActivity change = next(profile, ChangePasswordActivity.class);
        type(change, R.id.et_password, "secret-1");
        // Two different passwords are refused locally before any request.
        type(change, R.id.et_password_again, "secret-2");
        click(change, R.id.mbtn_change);
        assertEquals(change.getString(R.string.toast_password_empty_or_not_equal_error), ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_password_again, "secret-1");
        click(change, R.id.mbtn_change);
        await(change::isFinishing);
        assertEquals(change.getString(R.string.toast_password_chage_success), ShadowToast.getTextOfLatestToast());

        click(profile, R.id.player_logout);
        // Logging out finishes the profile screen and ends the session with no await.
        assertTrue(profile.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.mbtn_login).getVisibility());
    }

    @Test
    public void ranking_showsTopListAndMyLine_withTheProfitOfAGame() {
        LoginActivity login = openLogin();
        logIn(login, "dan@example.com", register(login, "dan@example.com"));
        ViewPager pages = home.get().findViewById(R.id.home_viewpager);
        // Page 2 of Home's pager is the ranking list; a fresh user shows a score of 0 with its
        // rank.
        pages.setCurrentItem(2);
        idle();
        TextView mine = home.get().findViewById(R.id.tv_my_rank_info);
        await(() -> mine.getVisibility() == View.VISIBLE);
        assertEquals(home.get().getString(R.string.ranking_list_my_info, 0, myProfit().getRanking()), mine.getText().toString());
        assertTrue(((RecyclerView) home.get().findViewById(R.id.rv_ranking_list)).getAdapter().getItemCount() >= 1);

        // A game at the table, left at once: its end uploads the player's profit (the antes paid).
        pages.setCurrentItem(0);
        idle();
        // Every MediaPlayer source gets a duration of 60000 and no preparation delay, so the
        // table's media can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(home.get(), R.id.game_start);
        GameTableActivity game = Robolectric.buildActivity(GameTableActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // Three seconds of looper time pass at the table before it is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(game, R.id.gametable_back);
        // Leaving uploads a negative profit; the ranking text is then compared against one fetched
        // line until they match.
        await(() -> myProfit().getScore() < 0);

        pages.setCurrentItem(2);
        idle();
        TextView mineNow = home.get().findViewById(R.id.tv_my_rank_info);
        UserProfitBean after = myProfit();
        await(() -> mineNow.getText().toString().equals(
                home.get().getString(R.string.ranking_list_my_info, after.getScore(), after.getRanking())));
    }

    @Test
    public void ranking_answerAfterHomeClosed_isTakenWithoutACrash() {
        // A raw one-element array holds the callback, as generic arrays cannot be created.
        ResultCallback<ProfitListDataBean>[] asked = new ResultCallback[1];
        // The override keeps the callback and never answers, so the test chooses when the answer
        // arrives.
        NetWorkApiFactory.api = new DefaultNetWorkApi() {
            @Override
            public void getTopProfit(int topN, String curUserId, ResultCallback<ProfitListDataBean> callback) {
                asked[0] = callback;
            }
        };
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup();
            ((ViewPager) home.get().findViewById(R.id.home_viewpager)).setCurrentItem(2);
            idle();
            // Home is destroyed before the answer comes; the test passes if onSuccess with a null
            // list then does not throw.
            home.pause().stop().destroy();
            asked[0].onSuccess(new ProfitListDataBean(null, new UserProfitBean()));
        } finally {
            // Restored in finally, so that a failure here cannot leave the holding api in place
            // for later tests.
            NetWorkApiFactory.api = null;
        }
    }

    @Test
    public void expiredToken_isRefreshedOnceAndTheCallRetried() {
        LoginActivity login = openLogin();
        logIn(login, "eve@example.com", register(login, "eve@example.com"));
        String oldToken = UserSession.getInstance().getToken();
        // Tokens expire on the server after login; the password change still succeeds and the
        // session holds a new token, showing that the token was refreshed and the call retried.
        server.expireTokens();
        PlayerInfoModifyActivity profile = openProfile();
        click(profile, R.id.player_password_modify);
        ChangePasswordActivity change = next(profile, ChangePasswordActivity.class);
        type(change, R.id.et_password, "secret-3");
        type(change, R.id.et_password_again, "secret-3");
        click(change, R.id.mbtn_change);
        await(change::isFinishing);
        assertEquals(change.getString(R.string.toast_password_chage_success), ShadowToast.getTextOfLatestToast());
        assertNotEquals(oldToken, UserSession.getInstance().getToken());
    }

    // --- the way a user goes ---

    /** Waits for the start's knock, opens Home on the Mine tab and taps its login button. */
    private LoginActivity openLogin() {
        // Waits until the start-up knock has found the server.
        await(NetWorkApiFactory::isServerAvailable);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.home_viewpager)).setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.mbtn_login).getVisibility());
        click(home.get(), R.id.mbtn_login);
        return next(home.get(), LoginActivity.class);
    }

    /** Registers the address from the login screen and returns the password the server mailed. */
    private String register(LoginActivity login, String email) {
        click(login, R.id.mbtn_registry);
        RegistryActivity registry = next(login, RegistryActivity.class);
        type(registry, R.id.et_email, email);
        click(registry, R.id.mbtn_registry);
        await(registry::isFinishing);
        return server.lastSecretMailedTo(email);
    }

    private void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.mbtn_login);
        await(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    private PlayerInfoModifyActivity openProfile() {
        // The pause and resume let Home show the logged-in Mine tab with its personal_modify
        // button.
        home.pause().resume();
        click(home.get(), R.id.personal_modify);
        return next(home.get(), PlayerInfoModifyActivity.class);
    }

    /** The player's own line of the leaderboard, asked through the app's api. */
    private static UserProfitBean myProfit() {
        // The one-element array lets the callback hand the line back; it stays null until an
        // answer arrives.
        UserProfitBean[] mine = {null};
        // Asks for the top 100, but only the current user's own line is taken from the answer.
        NetWorkApiFactory.getApi().getTopProfit(100, UserSession.getInstance().getUserId(),
                new ResultCallback<ProfitListDataBean>() {
                    @Override
                    public void onSuccess(ProfitListDataBean data) {
                        mine[0] = data.getCurUserProfit();
                    }

                    @Override
                    public void onFail(int errorCode, String errMsg) {
                        // A failed lookup becomes an AssertionError thrown from the callback.
                        throw new AssertionError(errMsg);
                    }
                });
        await(() -> mine[0] != null);
        return mine[0];
    }

    /**
     * The screen is built from the started intent itself, so it receives its extras; a start of
     * any other activity fails the class-name check.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        return opened;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs the work it posted, so checks without await can follow at once.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Network answers come back on RxJava's io threads and are posted to the main looper: idle it until done. */
    private static void await(BooleanSupplier done) {
        // Polls every 10 ms for up to 15000 ms of wall time; the condition is tested before the
        // deadline, so one that turns true on the last round still passes, and one that never does
        // ends as "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
