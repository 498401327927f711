/*
 * Grants a once-per-calendar-day reward of a fixed amount of every item type. isNewDay() compares
 * the current year and day of year with those of the stored last-open time, in the device's time
 * zone. claimDailyReward() refuses on the same day. Otherwise it records the new open time, adds
 * the amount to each item's stored count and reports the granted entries through the callback.
 */
package com.quanetec.beatpoker.reward;

import android.util.Log;

import com.quanetec.beatpoker.core.rules.ResultCallback;
import com.quanetec.beatpoker.model.RoundBets;
import com.quanetec.beatpoker.item.ItemTypes;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyOpenRewarder {
    private static final String TAG = "[BP]DailyOpenRewarder";
    public static final int MAX_STREAK_DAYS = 10;
    public static final int REWARD_LEVELS = 2;

    /**
     * The stored time defaults to 0, the epoch, whose year differs from the current one, so the
     * first launch always counts as a new day.
     */
    protected boolean isNewDay() {
        long lastLoginTime = SettingsPrefs.getLastOpenTime();
        long curTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        int curDay = cal.get(Calendar.DAY_OF_YEAR);
        int curYear = cal.get(Calendar.YEAR);
        cal.setTimeInMillis(lastLoginTime);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        int year = cal.get(Calendar.YEAR);
        // Day of year alone would match the same date in different years, so the year is compared
        // first.
        if (year != curYear) {
            return true;
        }
        return day != curDay;
    }

    public void claimDailyReward(ResultCallback<RoundBets> callback, int baseReward) {
        if (!isNewDay()) {
            Log.d(TAG, "today already opened");
            // A refusal is reported as an error with a null argument; nothing is stored.
            callback.onError(null);
            return;
        }
        // Saved before granting, so a second call on the same day is refused.
        SettingsPrefs.saveLastOpenTime();
        RoundBets bets = new RoundBets();
        bets.entries = new ArrayList<>();
        for (int i = 0; i < ItemTypes.itemTypes.length; i++) {
            // Each item's count is stored as an int under the item's name and grows by baseReward.
            // For example, 3 item types and baseReward 50 add 50 to each of the 3 counts.
            SettingsPrefs.increaseCount(ItemTypes.itemTypes[i].getName(), baseReward);
            bets.entries.add(new RoundBets.BetEntry(ItemTypes.itemTypes[i], baseReward));
        }
        callback.onSuccess(bets);
    }
}
