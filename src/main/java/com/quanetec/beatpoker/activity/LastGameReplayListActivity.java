package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.adapter.LastGameReplayAdapter;
import com.quanetec.beatpoker.common.widget.VerticalItemDecoration;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.favorite.FavoriteReplayManager;

import d.a.a.a.e.b;
import d.a.a.c.i0;
import d.a.a.f.g_2;

/**
 * Lists recent replay files. Tapping a row opens that replay, and the favorite action copies the
 * file's text into the favorites store under the same name.
 */
public class LastGameReplayListActivity extends AppCompatActivity implements LastGameReplayAdapter.LastGameActionListener {
    protected LastGameReplayAdapter mGameReplayAdapter;

    public void onBackViewClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_replay);
        RecyclerView mce = findViewById(R.id.game_replay_list);
        mce.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        VerticalItemDecoration instance = new VerticalItemDecoration(getResources().getDimension(R.dimen.view_gap_double));
        mce.addItemDecoration(instance);
        mGameReplayAdapter = new LastGameReplayAdapter(this);
        mce.setAdapter(mGameReplayAdapter);
    }



    /**
     * A null stream from openReplay is handled inside startReplayActivity, which shows a not-found
     * toast and opens nothing.
     */
    @Override
    public void onClick(String replayFile) {
        ReplayTableActivity.startReplayActivity(this, ReplayManager.getInstance().openReplay(replayFile));
    }

    /**
     * Runs on every resume, so the list is rebuilt after coming back from a replay. ReplayManager
     * is reset in the first step of the chain and the list is loaded in its last callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        i0.Q2(() -> {
            ReplayManager.getInstance().reset();
        }).h6(d.a.a.m.b.e())
                .s4(b.d()).f6(d.a.a.g.b.a.h(), d.a.a.g.b.a.h(),
                () -> {
                    loadReplayList();
                });
    }

    /**
     * Replaces every item and redraws the whole list, not single rows.
     */
    private void loadReplayList() throws Throwable {
        mGameReplayAdapter.setItems(ReplayManager.getInstance().listReplays());
        mGameReplayAdapter.notifyDataSetChanged();
    }

    /**
     * A false result from putReplay shows the failure toast instead of the success one.
     */
    @Override
    public void onFavorite(String fileName) {
        i0.e3(() -> {
            String text = ReplayManager.getInstance().readReplay(fileName);
            return FavoriteReplayManager.getInstance().putReplay(fileName, text);
        }).h6(d.a.a.m.b.e()).s4(b.d()).d6(new g_2<Boolean>() {
            @Override
            public void accept(Boolean success) throws Throwable {
                if (success) {
                    Toast.makeText(LastGameReplayListActivity.this, R.string.favorite_replay_add_success,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LastGameReplayListActivity.this, R.string.favorite_replay_add_failed,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
