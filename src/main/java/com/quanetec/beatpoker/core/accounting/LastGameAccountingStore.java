/*
 * Holds the same counters as AccountingStore in a separate preferences file, so one set can be
 * wiped without touching the other.
 */
package com.quanetec.beatpoker.core.accounting;

import android.content.Context;

import com.quanetec.beatpoker.core.listener.ContextHolder;

public class LastGameAccountingStore extends AccountingStore {

    private static final String PREFS_NAME2 = "last_game_user_accounting";

    public LastGameAccountingStore() {
        prefs = ContextHolder.getContext().getSharedPreferences(PREFS_NAME2, Context.MODE_PRIVATE);
    }

}
