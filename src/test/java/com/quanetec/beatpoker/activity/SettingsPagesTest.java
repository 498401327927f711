/*
 * Robolectric tests of the Settings screens: every page Settings lists opens, the feedback video's
 * reward screen credits one item, and switch and list preference changes are what SettingsPrefs
 * reads back. Before each test SettingsPrefs' static store is pointed at this test's default
 * shared preferences by reflection, and after each test that store is cleared. Activities are
 * built from the intents the previous screen started, and the main looper is idled so clicks and
 * dialogs take effect before they are checked.
 */
package com.quanetec.beatpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.item.ItemTypes;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    /**
     * SettingsPrefs keeps the preferences of the first application it saw; Robolectric makes a new
     * application per test, so point it at this test's one (in the app there is only one), and
     * leave it empty afterwards for the tests that follow in the same sandbox.
     */
    @Before
    public void useThisTestsPreferences() {
        // Must run before any activity is built, so that every read and write in the test goes to
        // this store.
        ReflectionHelpers.setStaticField(SettingsPrefs.class, "prefs",
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    @After
    public void clearPreferences() {
        // commit writes synchronously, so the store is already empty when the next test starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    /** Every page Settings lists opens and shows. */
    @Test
    public void settingsOpensEveryPageItLists() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        PreferenceFragmentCompat screen = preferenceScreenOf(settings);

        // Pairs of preference key and expected page; each click's intent is consumed by
        // assertOpens before the next click.
        for (Object[] page : Arrays.asList(
                new Object[]{"settings_game_rules", SettingGameRuleActivity.class},
                new Object[]{"settings_feedback", FeedbackActivity.class},
                new Object[]{"settings_item_show", ItemShowActivity.class},
                new Object[]{"settings_privacy_policy", PrivacyPolicyActivity.class},
                new Object[]{"settings_service_agreement", ServiceAgreementActivity.class})) {
            screen.findPreference((String) page[0]).performClick();
            assertOpens(settings, (Class<?>) page[1]);
        }
        // The game config entry is found by its shown text rather than by a preference key, and
        // the first match is clicked.
        ArrayList<View> config = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(config,
                settings.getString(R.string.settings_game_config), View.FIND_VIEWS_WITH_TEXT);
        config.get(0).performClick();
        assertOpens(settings, GameConfigActivity.class);
    }

    /** Feedback's watch-video button shows whatever the cash-reward flag says; the reward screen it opens credits one item. */
    @Test
    public void feedbackWatchVideoCreditsOneItem() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ArrayList<View> watch = new ArrayList<>();
        feedback.getWindow().getDecorView().findViewsWithText(watch,
                feedback.getString(R.string.feedback_watch_video), View.FIND_VIEWS_WITH_TEXT);
        // isShown is true only if the button and all its ancestors are visible.
        assertTrue(watch.get(0).isShown());
        // Item total across every item type before the reward, so one credit shows as before + 1.
        int before = itemCount();

        watch.get(0).performClick();
        idle();
        Intent started = shadowOf(feedback).getNextStartedActivity();
        assertEquals(InterstitialRewardActivity.class.getName(), started.getComponent().getClassName());
        // Building the reward screen through setup is enough to credit the item.
        Robolectric.buildActivity(InterstitialRewardActivity.class, started).setup();
        idle();
        assertEquals(before + 1, itemCount());
        // The toast names the one item credited, in the reward format.
        assertEquals(feedback.getString(R.string.reward_item_format, 1),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    private static int itemCount() {
        // Sums the stored count of each item type, read under the type's name.
        int count = 0;
        for (ItemTypes.ItemType type : ItemTypes.itemTypes) {
            count += SettingsPrefs.getIntValue(type.getName());
        }
        return count;
    }

    /** A switch and a list changed on the preference screens are what SettingsPrefs reads back. */
    @Test
    public void switchAndListChangesAreReadBySettingsPrefs() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        SwitchPreferenceCompat music = preferenceScreenOf(settings).findPreference(SettingsPrefs.KEY_PLAY_MUSIC);
        music.performClick();
        // The click toggles the switch, and the assertion expects it to leave music off.
        assertFalse(SettingsPrefs.isPlayMusic());

        SettingGameRuleActivity rules = Robolectric.buildActivity(SettingGameRuleActivity.class).setup().get();
        idle();
        PreferenceFragmentCompat rulesScreen = preferenceScreenOf(rules);
        ListPreference seats = rulesScreen.findPreference(SettingsPrefs.KEY_PARTICIPANTS_COUNT);
        seats.performClick();
        idle();
        DialogFragment picker = (DialogFragment) rulesScreen.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ListView choices = ((AlertDialog) picker.getDialog()).getListView();
        // The index of the entry with value "4" is passed as both position and id, so the click
        // picks that entry and saves it.
        int index = seats.findIndexOfValue("4");
        choices.performItemClick(choices.getChildAt(index), index, index);
        idle();
        // The participants count is read back as a string.
        assertEquals("4", SettingsPrefs.getParticipantsCount());
    }

    private static PreferenceFragmentCompat preferenceScreenOf(Activity activity) {
        // Both Settings and the game-rule screen host their preference fragment in
        // settings_container of the support fragment manager.
        return (PreferenceFragmentCompat) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private static void assertOpens(Activity from, Class<?> page) {
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        // The intent consumed must name the expected page.
        assertEquals(page.getName(), started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity opened = Robolectric.buildActivity((Class<Activity>) page, started).setup().get();
        idle();
        // The opened page must not have finished itself during setup.
        assertFalse(opened.isFinishing());
    }

    private static void idle() {
        // Runs the main looper's due tasks so clicks and started activities take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
