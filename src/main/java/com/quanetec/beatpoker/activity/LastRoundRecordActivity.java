/*
 * Shows the five board cards and the per-player results of the last finished round, read from a
 * JSON string kept in CorePreferences, together with a banner ad. The record is parsed with
 * fastjson into a RoundRecord. Its community cards go to image views, and its user list goes to
 * LastRoundRecordPresenter, which is also the RecyclerView adapter. The replay and favorite
 * buttons start hidden and are shown only when a record parsed and a last-round replay file name
 * is stored; both buttons then act on that file name. The banner ad is set up first and is told
 * about the activity's resume, pause and destroy.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.common.ad.BannerAd;
import com.quanetec.beatpoker.common.ad.BannerAdProvider;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.config.AdUnitIds;
import com.quanetec.beatpoker.core.data.RoundRecord;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.favorite.FavoriteReplayManager;
import com.quanetec.beatpoker.present.LastRoundRecordPresenter;
import com.quanetec.beatpoker.ui.ViewUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Consumer;

public class LastRoundRecordActivity extends AppCompatActivity {
    private LastRoundRecordPresenter mLastRoundRecordPresent;
    private ImageView mFlop1;
    private ImageView mFlop2;
    private ImageView mFlop3;
    private ImageView mTurn;
    private ImageView mRiver;
    private RecyclerView mUserListView;
    /**
     * Assigned only after a round record has been shown; the buttons that read it are visible only
     * when it is non-empty.
     */
    private String mLastRoundReplayFileName;
    /**
     * Obtained from BannerAdProvider in onCreate before any early return, so the lifecycle
     * callbacks below find it set.
     */
    private BannerAd mBannerAd;
    private FrameLayout mAdBannerContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastroundrecard);
        mAdBannerContainer = findViewById(R.id.ad_banner_container);
        mBannerAd = BannerAdProvider.getAdapter();
        mBannerAd.init(this, false, AdUnitIds.adUnitIdThree);
        mBannerAd.loadAndShowAd(this,mAdBannerContainer);
        mLastRoundRecordPresent = new LastRoundRecordPresenter(this);
        mFlop1 = findViewById(R.id.record_flop1);
        mFlop2 = findViewById(R.id.record_flop2);
        mFlop3 = findViewById(R.id.record_flop3);
        mTurn = findViewById(R.id.record_turn);
        mRiver = findViewById(R.id.record_river);
        View replayView = findViewById(R.id.replay_btn);
        // Hidden here and made visible only at the end of onCreate, so every early return leaves
        // both buttons hidden.
        replayView.setVisibility(View.GONE);
        replayView.setOnClickListener((v) -> handleReplayClick(v));
        View favoriteView = findViewById(R.id.game_favorite);
        favoriteView.setVisibility(View.GONE);
        favoriteView.setOnClickListener((v) -> handleFavoriteClick(v));
        mUserListView = findViewById(R.id.record_user_info_list);
        mUserListView.setLayoutManager(new LinearLayoutManager(LastRoundRecordActivity.this));
        // The presenter serves as the list's adapter, so handing it records and notifying it
        // refreshes the rows.
        mUserListView.setAdapter(mLastRoundRecordPresent);
        String jsonSource = CorePreferences.getLastRoundRecord();
        // A null or empty stored record leaves the card views as laid out, the list empty and both
        // buttons hidden.
        if (TextUtils.isEmpty(jsonSource)) {
            return;
        }
        // A JSON null parses to a null record, and setup ends there as well.
        RoundRecord record = com.alibaba.fastjson.JSON.parseObject(jsonSource, RoundRecord.class);
        if (record == null) {
            return;
        }
        // flop1, flop2, flop3, turn and river are each drawn by ViewUtil.showCard into the
        // matching image view.
        ViewUtil.showCard(LastRoundRecordActivity.this, mFlop1, record.flop1);
        ViewUtil.showCard(LastRoundRecordActivity.this, mFlop2, record.flop2);
        ViewUtil.showCard(LastRoundRecordActivity.this, mFlop3, record.flop3);
        ViewUtil.showCard(LastRoundRecordActivity.this, mTurn, record.turn);
        ViewUtil.showCard(LastRoundRecordActivity.this, mRiver, record.river);
        mLastRoundRecordPresent.onRecordsLoaded(record.userList);
        mLastRoundRecordPresent.notifyDataSetChanged();
        // The replay file name is stored apart from the record, so a round can have a record but
        // no replay; the buttons then stay hidden.
        mLastRoundReplayFileName = CorePreferences.getLastRoundReplay();
        if (TextUtils.isEmpty(mLastRoundReplayFileName )) {
            return;
        }
        favoriteView.setVisibility(View.VISIBLE);
        replayView.setVisibility(View.VISIBLE);
    }

    private void handleReplayClick(View v) {
        onReplayBtnClick(v);
    }
    private void handleFavoriteClick(View v) {
        onFavoriteBtnClick(v);
    }

    @Override
    protected void onResume() {
        // The ad callback runs before the superclass call in resume, pause and destroy alike.
        mBannerAd.onActivityResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mBannerAd.onActivityPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerAd.onActivityDestroy();
        super.onDestroy();
    }

    public void onBackViewClick(View v) {
        finish();
    }

    /**
     * Reachable only when the buttons were made visible, which required a non-empty
     * mLastRoundReplayFileName.
     */
    protected void onReplayBtnClick(View v) {
        ReplayTableActivity.startReplayActivity(this, ReplayManager.getInstance().openReplay(mLastRoundReplayFileName));
    }

    /**
     * addToFavorites runs on the IO scheduler, and the Boolean it returns picks the success or
     * failure toast on the main thread.
     */
    protected void onFavoriteBtnClick(View v) {
        Observable.fromSupplier(() -> {
            return addToFavorites();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Throwable {
                if (success) {
                    Toast.makeText(LastRoundRecordActivity.this, R.string.favorite_replay_add_success,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LastRoundRecordActivity.this, R.string.favorite_replay_add_failed,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the replay file text through ReplayManager and stores it under the same file name with
     * FavoriteReplayManager, returning the result of putReplay.
     */
    private Boolean addToFavorites() throws Throwable{
        String text = ReplayManager.getInstance().readReplay(mLastRoundReplayFileName);
        return FavoriteReplayManager.getInstance().putReplay(mLastRoundReplayFileName, text);
    }
}
