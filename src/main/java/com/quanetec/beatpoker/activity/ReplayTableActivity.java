/*
 * Plays back a recorded game on the normal game table screen. startReplayActivity reads the whole
 * replay stream into a string on a pool thread and passes it as an Intent extra. initData parses
 * that string with ReplayPlayer and builds a NetworkGameTablePresent driven by the ReplayPlayer,
 * or a NoOpPresenterCallback when no replay data results. The player's action controls and the
 * record and outs views are hidden, and the pause and continue buttons pause and resume playback
 * through the presenter.
 */
package com.quanetec.beatpoker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.common.concurrent.TaskRunner;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.StreamUtils;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.ReplayData;
import com.quanetec.beatpoker.core.replay.ReplayPlayer;
import com.quanetec.beatpoker.dialog.ReplayItemDialog;
import com.quanetec.beatpoker.item.ItemUseHandler;
import com.quanetec.beatpoker.present.NetworkGameTablePresent;
import com.quanetec.beatpoker.present.NoOpPresenterCallback;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import java.io.InputStream;

public class ReplayTableActivity extends GameTableActivity {
    private static final String TAG = "[BP]" + ReplayTableActivity.class.getSimpleName();
    /**
     * Intent extra key under which the full replay JSON travels from startReplayActivity to
     * initData.
     */
    private static final String KEY_CACHE_REPLAY_DATA = "cache_replay_data";
    private static final int DEFAULT_AUTO_START_DELAY = 1000;
    ReplayPlayer mReplayPlayer;

    /**
     * A null stream shows the not-found toast and starts nothing.
     */
    public static void startReplayActivity(Activity activity, InputStream replayStream) {
        if (replayStream == null) {
            Toast.makeText(activity, R.string.game_replay_file_not_exits,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The stream is read and the activity started from the pool thread, so the read does not
        // block the caller's thread.
        TaskRunner.runOnPool(() -> {
            StringBuilder replayData = StreamUtils.readToStringBuilder(replayStream);
            Intent intent = new Intent(activity, ReplayTableActivity.class);
            intent.putExtra(KEY_CACHE_REPLAY_DATA, replayData.toString());
            activity.startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        mReplayPlayer = new ReplayPlayer();
        Intent intent = getIntent();
        String json = intent.getStringExtra(KEY_CACHE_REPLAY_DATA);
        // The JSON arrives as one Intent extra; the code below handles getReplayData returning
        // null.
        mReplayPlayer.parseReplayData(json);
        ReplayData replayData = mReplayPlayer.getReplayData();
        // A recorded tablePositionCount of 0 is replaced by 8, so such a replay still lays out 8
        // table positions.
        if (replayData != null && replayData.getGameConfig().tablePositionCount == 0) {
            replayData.getGameConfig().tablePositionCount = 8;
        }
        Logger.debug(TAG, "initPresenter replayData :" + replayData);
        // Without data, the NoOpPresenterCallback keeps mPresent non-null for the button handlers
        // below.
        if (replayData == null) {
            mPresent = new NoOpPresenterCallback();
            return;
        }
        GameRule rule = replayData.getGameRule();
        GameConfig config = replayData.getGameConfig();
        // gameType is set to 3, and voice follows the current settings rather than anything stored
        // in the replay.
        config.gameType = 3;
        config.isVoiceOn = SettingsPrefs.isPlayVoice();
        // The seats are cut to the table size before the presenter seats the recorded actors on
        // them by table position, as in GameTableActivity.initData.
        initViewWithData(config, rule);
        mPresent = new NetworkGameTablePresent(ReplayTableActivity.this, ReplayTableActivity.this,
                rule, config, mReplayPlayer);
    }


    @Override
    protected void refreshBlindView(int type, int minBet, int ccBet) {
        // Short-deck play methods show the short-deck rule label instead of the blinds
        if (mReplayPlayer.getReplayData().getGameConfig().gamePlayMethod == 2
                || mReplayPlayer.getReplayData().getGameConfig().gamePlayMethod == 3
                || mReplayPlayer.getReplayData().getGameConfig().gamePlayMethod == 4) {
            StringBuilder sb = new StringBuilder(getResources().getString(R.string.gametable_rule_short_deck));
            sb.append(ccBet);
            mGameRuleTextView.setText(sb);
        } else {
            super.refreshBlindView(type, minBet, ccBet);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.game_record).setVisibility(View.GONE);
        findViewById(R.id.game_outs).setVisibility(View.GONE);
        hideAutoContinuePanel();
        hidePlayerActionView();
        showPauseBtn();
    }

    @Override
    public void onRoundFinish(EndReason endReason) {
        // Each finished round is paused, so playback does not move on by itself; when the round
        // ended without a user stop, both the continue and pause buttons are hidden.
        mPresent.pauseRound();
        if (!endReason.isUserStop) {
            hideContinueAndPauseBtn();
        }
    }


    @Override
    public void onRoundStart() {
        // Clears the activated state on the player cover and on every robot cover at the start of
        // each round.
        mPlayerCoverView.setActivated(false);
        for (int i = 0; i < mRobotViewGroupList.size(); i++) {
            getRobotCoverView(i).setActivated(false);
        }
        hideAutoContinuePanel();
    }


    @Override
    public void onPauseBtnClick(View view) {
        // Swaps the pause button for the continue button before pausing the presenter.
        showContinueBtn();
        mPresent.pauseRound();
    }

    @Override
    public void onContinueBtnClick(View view) {
        // Swaps back to the pause button, then resumes playback through the presenter.
        showPauseBtn();
        mPresent.continueGame();
    }

    @Override
    public void onItemsClick(View view) {
        // ReplayItemDialog gets the presenter's item limits, and ItemUseHandler applies any chosen
        // item through the same presenter.
        new ReplayItemDialog(this, mPresent.getItemLimits(),
                new ItemUseHandler(mPresent)).show();
    }

}
