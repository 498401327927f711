package com.quanetec.beatpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.item.ItemTypes;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Welcome grants the daily reward on the first open of a day only, and always goes on to Home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /** Opens Welcome, checks it started Home, and returns the reward text shown (null if none). */
    private String openWelcome() {
        ShadowToast.reset();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void dailyReward_onceADay_thenHome() throws Exception {
        // SettingsPrefs holds the store of the first app of this sandbox: clear today's claim there.
        Field store = SettingsPrefs.class.getDeclaredField("prefs");
        store.setAccessible(true);
        ((SharedPreferences) store.get(null)).edit().remove(SettingsPrefs.KEY_LAST_OPEN_TIME).commit();
        String key = ItemTypes.itemTypes[0].getName();
        int before = SettingsPrefs.getIntValue(key);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reward_daily_format, 2), openWelcome());
        assertEquals(before + 2, SettingsPrefs.getIntValue(key));

        assertNull(openWelcome());
        assertEquals(before + 2, SettingsPrefs.getIntValue(key));
    }
}
