/*
 * Tests run the app's ad, consent and Firebase paths under Robolectric with no ad able to load,
 * and judge them by log lines, started intents, dialogs, toasts and the views each screen builds.
 * Most checks follow an idle of the main looper so that work posted there has run first.
 */
package com.quanetec.beatpoker.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.quanetec.beatpoker.AppStart;
import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.activity.HomeActivity;
import com.quanetec.beatpoker.activity.InterstitialRewardActivity;
import com.quanetec.beatpoker.activity.LastRoundRecordActivity;
import com.quanetec.beatpoker.activity.WelcomeActivity;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.config.AdUnitIds;
import com.quanetec.beatpoker.item.ItemTypes;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Ads, consent and Firebase with the SDK stand-ins: no ad server, no consent required. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Returns the messages logged under the tag in the order ShadowLog holds them, or an empty
     * list if there are none.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The two log lines come from application start-up before the test body runs; AppStart.start()
     * is then called and only has to return without throwing.
     */
    @Test
    public void start_initialisesAdsAndFirebaseByReflection_andReachesHome() throws Exception {
        List<String> app = logs("[BP]BeatPokerApp");
        // The whole list is the failure message, so a miss shows every line logged.
        assertTrue(app.toString(), app.contains("initADSManager success isDebug:false"));
        // FirebaseSdk.init is found and run; it fails inside for want of the cloudapi.so asset.
        assertTrue(app.toString(), app.contains("initFireBase error :java.lang.reflect.InvocationTargetException"));
        AppStart.start();
    }

    @Test
    public void welcome_secondEntry_consentThenFailedInterstitialOpensHome() {
        // mADCount is static, so it is set to 1 before the activity is built to take the
        // second-entry path.
        ReflectionHelpers.setStaticField(WelcomeActivity.class, "mADCount", 1);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertEquals("true", CorePreferences.getRequestConsentResult());
        // The interstitial for adUnitIdOne fails with this log line, yet Home is still started and
        // Welcome finishes.
        assertTrue(logs("[BP]InterstitialAd").contains("no ad server for " + AdUnitIds.adUnitIdOne));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void banners_onHomeLastRoundAndRewardScreens() {
        for (Class<? extends Activity> screen : List.of(
                HomeActivity.class, LastRoundRecordActivity.class, InterstitialRewardActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            idle();
            FrameLayout container = activity.findViewById(R.id.ad_banner_container);
            // The screen's simple name is the failure message, naming the screen whose banner
            // container lacks an AdView as first child.
            assertTrue(screen.getSimpleName(), container.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void earnRewardDialogAtTable_creditsTheItemWhenTheAdFailsToLoad() {
        AppStart.hostMedia();
        GameTableActivity table = Robolectric.buildActivity(GameTableActivity.class).setup().get();
        ItemTypes.ItemType type = ItemTypes.ItemType.ITEM_TYPE_PEEK_OPPONENT_HOLE_CARD;
        int before = SettingsPrefs.getIntValue(type.getName());

        table.showEarnRewardDialog(type);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog's positive button starts the reward screen; its intent is taken from the
        // table activity.
        Intent watch = shadowOf(table).getNextStartedActivity();
        // Building from that intent hands the reward screen whatever extras the dialog put in it.
        Activity reward = Robolectric.buildActivity(InterstitialRewardActivity.class, watch).setup().get();
        idle();

        // The item count rises by exactly one although the ad failed to load, with a toast for one
        // item, and the reward screen finishes.
        assertEquals(before + 1, SettingsPrefs.getIntValue(type.getName()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reward_item_format, 1),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(reward.isFinishing());
    }
}
