/*
 * Turns four callbacks into screen launches: onStop opens the test page, onPause the game config
 * page, onResume the game table, and onStart does nothing. Each launch builds an explicit Intent
 * with the stored context.
 */
package com.quanetec.beatpoker.present;

import android.content.Context;
import android.content.Intent;

import com.quanetec.beatpoker.activity.GameConfigActivity;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.contract.ActionCallbacks;
import com.quanetec.beatpoker.test.TestActivity;

/**
 * 页面跳转导航
 * <p>
 */

public class MenuNavigator implements ActionCallbacks.ActionListener {
    /**
     * Stored once and used for every launch, so each new screen is started from this context.
     */
    private Context context;

    public MenuNavigator(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        //调试页
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        Intent intent = new Intent(context, GameConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        Intent intent = new Intent(context, GameTableActivity.class);
        context.startActivity(intent);
    }
}
