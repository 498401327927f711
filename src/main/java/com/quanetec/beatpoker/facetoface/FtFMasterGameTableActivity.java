/*
 * Runs the game-master side of face-to-face play. It builds a GameRule and GameConfig from saved
 * settings and intent extras, and hands them to FtFMasterPresenter, which runs the table locally.
 * Auto-start is turned off, so a start button stays visible until onGameStart hides it. After each
 * round, the activity schedules the next round itself unless the user stopped play or fewer than
 * two live actors remain. When an actor quits on its own, the seat shows an add button before the
 * game starts and a folded state after it.
 */
package com.quanetec.beatpoker.facetoface;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.core.blinds.Blinds;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.rules.TimeoutUtil;
import com.quanetec.beatpoker.settings.SettingsPrefs;

public class FtFMasterGameTableActivity extends GameTableActivity {
    private static final String TAG = "[BP]FtFMasterTableActivity";

    public static final String EXTRA_ROLE_TYPE = "FaceToFaceRoleType";
    public static final String EXTRA_ROOM_ID = "FaceToFaceRoomId";
    public static final String EXTRA_GAME_DATA = "FaceToFaceGameData";
    public static final String EXTRA_MASTER_DEVICE = "FaceToFaceMasterDevice";

    protected View startGameView;

    /**
     * Copied from the GameConfig in initData. onRoundFinish uses it as the postDelayed delay in
     * milliseconds before the next round is requested.
     */
    protected int nextRoundDelayTime = 0;

    @Override
    protected void autoStart() {
        // FTO: Do not use auto-start mechanism for FTO mode.
    }

    @Override
    protected void initData() {
        // Settings are stored as strings, so parseInt throws NumberFormatException on any
        // non-numeric value. The big blind is always twice the small blind; for example, a blind
        // of 10 gives 10/20.
        int blind = Integer.parseInt(SettingsPrefs.getBlind());
        boolean anteEnabled = SettingsPrefs.isAnteEnabled();
        GameRule gameRule = new GameRule(blind, blind * 2,
                new Blinds().calcRake(blind, anteEnabled),
                Integer.parseInt(SettingsPrefs.getBlindAutoIncrease()),
                anteEnabled);
        // Buy-ins are counted in big blinds. The presenter multiplies them by bigBlind, so a
        // player buy-in of 100 at a big blind of 20 seats the player with 2000 chips.
        gameRule.playerBuyInBlind = Integer.parseInt(SettingsPrefs.getPlayerBuyIn());
        gameRule.robotBuyInBlind = Integer.parseInt(SettingsPrefs.getRobotBuyIn());

        GameConfig gameConfig = new GameConfig();
        // Defaults to 8 positions. The presenter seats the local user at tablePositionCount - 1,
        // which is position 7 in that case.
        gameConfig.tablePositionCount = getIntent().getIntExtra("TablePositionCount", 8);
        int gameSpeed = Integer.parseInt(SettingsPrefs.getGameSpeed());
        gameConfig.setGameSpeed(gameSpeed);
        gameConfig.gameType = getIntent().getIntExtra("GameType", 4);
        gameConfig.gamePlayMethod = 1;
        gameConfig.robotType = SettingsPrefs.getRobotType();
        gameConfig.isVoiceOn = SettingsPrefs.isPlayVoice();
        gameConfig.isRobotLearningOn = SettingsPrefs.isRobotLearning();
        gameConfig.setHandRange(SettingsPrefs.getPlayerHandRange(), SettingsPrefs.getRobotHandRange());
        // Without a room id extra, a fresh value comes from TimeoutUtil.randomTimeout(). The
        // search screen checks typed ids with TimeoutUtil.isValidTimeout, so both sides use the
        // same value range.
        int roomId = getIntent().getIntExtra(EXTRA_ROOM_ID, TimeoutUtil.randomTimeout());
        gameConfig.roomId = roomId;
        nextRoundDelayTime = gameConfig.nextRoundDelayTime;

        mPresent = new FtFMasterPresenter(this, this, gameRule, gameConfig);

        initViewWithData(gameConfig, gameRule);

        Logger.info(TAG, "gameConfig:" + gameConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the views not used in face-to-face mode and show the start button.
        View gameRecordView = findViewById(R.id.game_record);
        gameRecordView.setVisibility(View.GONE);
        startGameView = findViewById(R.id.gametable_game_start);
        startGameView.setVisibility(View.VISIBLE);
        mItemView.setVisibility(View.GONE);
    }

    @Override
    public void onGameStart() {
        super.onGameStart();
        startGameView.setVisibility(View.GONE);
    }

    @Override
    protected void onPauseInner() {
        mMusicPlayer.pause();
    }

    @Override
    protected void onResumeInner() {
        mMusicPlayer.start();
        mPresent.loadItemLimits();
    }

    @Override
    public void onRoundFinish(EndReason reason) {
        // Either condition ends continuous play. Neither one hides or resets the table here.
        if (reason.isUserStop || reason.liveActorCount < 2) {
            // 用户停止牌局，或剩余人数不足，不再继续。
            return;
        }

        // Posted on the main-thread handler, so continueGame runs on the UI thread once
        // nextRoundDelayTime has passed.
        MainThread.getHandler().postDelayed(() -> startNextRound(), this.nextRoundDelayTime);
    }

    private void startNextRound() {
        mPresent.continueGame();
    }

    @Override
    public void updateActorQuit(int position, boolean isManual) {
        // Manual quits are ignored here, so only quits that did not come from the user change the
        // seat view.
        if (isManual) {
            return;
        }

        // Before the game starts, the vacated seat offers an add button to seat someone new. Once
        // it has started, it only shows the quit state.
        if (!mPresent.isGameStarted()) {
            mRobotViewGroupList.get(position).showEmptySeat(this);
            // The click listener captures the seat index, so a later add goes through
            // onAddBtnClick for that same seat view.
            mRobotViewGroupList.get(position).getAddView().setOnClickListener(view -> onRobotAddClick(position, view));
        } else {
            mRobotViewGroupList.get(position).showFolded(this);
        }
    }

    private void onRobotAddClick(int robotViewIndex, View view) {
        onAddBtnClick(mRobotViewGroupList.get(robotViewIndex));
    }
}
