/*
 * Runs a short-deck training table on top of the shared GameTableActivity. It hides the outs view
 * and labels the rule with the big blind alone. In initData it turns stored settings and intent
 * extras into a GameRule and a GameConfig, which go first to initViewWithData and then to the
 * GameTablePresent stored in mPresent.
 */
package com.quanetec.beatpoker.shortplay;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.blinds.Blinds;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.rules.TimeoutUtil;
import com.quanetec.beatpoker.present.GameTablePresent;
import com.quanetec.beatpoker.settings.SettingsPrefs;

public class ShortDeckGameTableActivity extends GameTableActivity {
    private static final String TAG = "ShortGameTableActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById returns null if game_outs is not in the current content view, and
        // setVisibility would then throw.
        findViewById(R.id.game_outs).setVisibility(View.GONE);
    }

    @Override
    protected void refreshBlindView(int ante, int smallBlind, int bigBlind) {
        // ante and smallBlind are ignored, so a big blind of 10 reads as the short-deck rule
        // string followed by 10.
        mGameRuleTextView.setText(new StringBuilder(getResources().getString(R.string.gametable_rule_short_deck)).append(bigBlind));
    }

    @Override
    protected void initData() {
        // Settings are parsed with Integer.parseInt, which throws NumberFormatException on a
        // non-numeric value. A stored blind of 5 gives 5 and 10 as the first two GameRule values,
        // then a rake from calcRake(5, true), the auto-increase setting and true.
        final int bigBlindToTrain = Integer.parseInt(SettingsPrefs.getBlind());
        GameRule gameRule = new GameRule(bigBlindToTrain,
                bigBlindToTrain * 2,
                new Blinds().calcRake(bigBlindToTrain, true),
                Integer.parseInt(SettingsPrefs.getBlindAutoIncrease()),
                true);
        gameRule.playerBuyInBlind = Integer.parseInt(SettingsPrefs.getPlayerBuyIn());
        gameRule.robotBuyInBlind = Integer.parseInt(SettingsPrefs.getRobotBuyIn());

        GameConfig gameConfig = new GameConfig();
        // Without these extras the table has 8 positions and game type 1.
        gameConfig.tablePositionCount = getIntent().getIntExtra("TablePositionCount", 8);
        gameConfig.setGameSpeed(Integer.parseInt(SettingsPrefs.getGameSpeed()));

        gameConfig.gameType = getIntent().getIntExtra("GameType", 1);
        final int shortGamePlayMode = Integer.parseInt(SettingsPrefs.getShortDeckPlayMethod());
        gameConfig.gamePlayMethod = shortGamePlayMode;
        gameConfig.robotType = SettingsPrefs.getRobotType();
        gameConfig.isVoiceOn = SettingsPrefs.isPlayVoice();
        gameConfig.isRobotLearningOn = SettingsPrefs.isRobotLearning();
        gameConfig.setHandRange(SettingsPrefs.getPlayerHandRange(), SettingsPrefs.getRobotHandRange());
        gameConfig.roomId = TimeoutUtil.randomTimeout();
        gameConfig.actionTimeOut = 0;

        Logger.log(TAG, "gameConfig:" + gameConfig);
        initViewWithData(gameConfig, gameRule);
        mPresent = new GameTablePresent(this, this, gameRule, gameConfig);
    }
}
