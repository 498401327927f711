/*
 * Shows the member side of face-to-face play. FtFMemberPresenter talks to the master device passed
 * in the intent, and the table content comes from that connection. Before any game data arrives,
 * the table is drawn blank with only the local player shown. showOriginalTable then draws the
 * first round's table and resets the local player's views. Rounds are never continued from this
 * side.
 */
package com.quanetec.beatpoker.facetoface;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.activity.GameTableActivity;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.player.PlayerManager;
import com.quanetec.beatpoker.settings.SettingsPrefs;
import com.quanetec.beatpoker.ui.ResourceUtils;
import com.quanetec.beatpoker.ui.ViewUtil;

public class FtFMemberGameTableActivity extends GameTableActivity {
    private static final String TAG = "[BP]FtFMemTableActivity";

    public static final String EXTRA_MASTER_DEVICE = "FaceToFaceMasterDevice";

    @Override
    protected void autoStart() {
        // FTO: Do not use auto-start mechanism for FTO mode.
    }

    @Override
    protected void initData() {
        // This extra is set by FtFSearchActivity.connectToMaster. getParcelableExtra returns null
        // if the activity is started without it.
        BluetoothDevice masterDevice =
                getIntent().getParcelableExtra(FtFMemberGameTableActivity.EXTRA_MASTER_DEVICE);

        mPresent = new FtFMemberPresenter(this,
                SettingsPrefs.isPlayVoice(),
                this,
                masterDevice);
    }

    @Override
    protected void initViewWithOutData() {
        // Draws an empty table before any rule or config is known. The local player is shown with
        // zero values, and every seat view is cleared.
        hideAutoContinuePanel();
        hideContinueAndPauseBtn();
        hideActionCountDownTimer();
        mStartView.setVisibility(View.GONE);
        mPotChip1View.setText("0");
        this.initPlayerView(new ActorData(
                PlayerManager.getInstance().getPlayerData().playerId,
                PlayerManager.getInstance().getPlayerData().playerName,
                PlayerManager.getInstance().getPlayerData().playerImgPath,
                0,
                0));

        // Clears the whole seat list here, while showOriginalTable clears only tablePositionCount
        // - 1 seats.
        for (int i = 0; i < mRobotViewGroupList.size(); i++) {
            mRobotViewGroupList.get(i).clearSeat(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Initialize other members' views that we don't need.
        View gameRecordView = findViewById(R.id.game_record);
        gameRecordView.setVisibility(View.GONE);
        View startGameView = findViewById(R.id.gametable_game_start);
        startGameView.setVisibility(View.GONE);
        mItemView.setVisibility(View.GONE);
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
    public void showOriginalTable(GameRule gameRule, GameConfig gameConfig) {
        // show the first round table info
        initViewWithData(gameConfig, gameRule);

        // Clears the seats other than the local player's. For 8 positions that is indices 0 to 6.
        // mRobotViewGroupList must hold at least that many entries, or get throws.
        for (int i = 0; i < gameConfig.tablePositionCount - 1; i++) {
            mRobotViewGroupList.get(i).clearSeat(this);
        }

        // reset the local player's view
        mPlayerCoverView.setActivated(false);
        // Hides and blanks the pot odds, bet, stack and state left from any earlier round, then
        // restores the name and image from the stored player data.
        mPlayerPotOddsView.setVisibility(View.GONE);
        mPlayerBetLayout.setVisibility(View.GONE);
        mPlayerBetStackView.setText("");
        mPlayerStateView.setText("");
        mPlayerNameView.setText(PlayerManager.getInstance().getPlayerData().playerName);
        mPlayerImgView.setImageResource(ResourceUtils.getPlayerImageResId(PlayerManager.getInstance().getPlayerData().playerImgPath));
        mPlayerDeepStackView.setText("");
        // Both hole-card views are shown with a null card.
        ViewUtil.showCard(this, mPlayerCard1, null);
        ViewUtil.showCard(this, mPlayerCard2, null);
        mPlayerPositionView.setVisibility(View.GONE);
    }

    @Override
    public void onRoundFinish(EndReason reason) {
        // Only the GameMaster can start the next round.
        return;
    }

}
