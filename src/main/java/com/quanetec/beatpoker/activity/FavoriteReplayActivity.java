package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.adapter.FavoriteReplayAdapter;
import com.quanetec.beatpoker.common.concurrent.TaskRunner;
import com.quanetec.beatpoker.common.widget.VerticalItemDecoration;
import com.quanetec.beatpoker.dialog.TextInputDialog;
import com.quanetec.beatpoker.favorite.FavoriteReplayManager;

import d.a.a.a.e.b;
import d.a.a.c.i0;

public class FavoriteReplayActivity extends AppCompatActivity implements FavoriteReplayAdapter.FavoriteActionListener {
    protected FavoriteReplayAdapter mFavoriteReplayAdapter;

    public void onBackViewClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_replay);

        RecyclerView listView = findViewById(R.id.favorite_replay_list);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        listView.addItemDecoration(new VerticalItemDecoration(getResources().getDimension(R.dimen.view_gap_double)));

        mFavoriteReplayAdapter = new FavoriteReplayAdapter(this);
        listView.setAdapter(mFavoriteReplayAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Favorites are re-read on every resume, not only in onCreate, so changes made while the
        // activity was paused appear. The adapter is refreshed from the last lambda.
        i0.Q2(() -> FavoriteReplayManager.getInstance().initialize()).h6(d.a.a.m.b.e()).s4(b.d()).f6(d.a.a.g.b.a.h(), d.a.a.g.b.a.h(),
                () -> {
                    mFavoriteReplayAdapter.setItems(FavoriteReplayManager.getInstance().listReplayKeys());
                    mFavoriteReplayAdapter.notifyDataSetChanged();
                });
    }

    @Override
    public void onDelete(String replayKey, int position) {
        // The delete runs on the TaskRunner pool; removeFavorite handles the UI update itself.
        TaskRunner.getPool().execute(() -> removeFavorite(replayKey));
    }

    @Override
    public void onClick(String replayKey) {
        ReplayTableActivity.startReplayActivity(this, FavoriteReplayManager.getInstance().openReplay(replayKey));
    }

    @Override
    public void onRename(String replayKey, int position) {
        // The rename is applied only from the dialog's callback.
        new TextInputDialog(this, replayKey, newName -> renameReplay(replayKey, newName)).show();
    }

    private void removeFavorite(String replayKey) {
        FavoriteReplayManager.getInstance().deleteReplay(replayKey);
        // RecyclerView adapters must be updated on the UI thread, so the refresh is posted there
        // after the delete.
        runOnUiThread(() -> {
            mFavoriteReplayAdapter.setItems(FavoriteReplayManager.getInstance().listReplayKeys());
            mFavoriteReplayAdapter.notifyDataSetChanged();
        });
    }

    private void renameReplay(String replayKey, String newName) {
        // After the write, every key is reloaded rather than patching the renamed row.
        i0.Q2(() -> FavoriteReplayManager.getInstance().writeReplay(replayKey, newName))
            .h6(d.a.a.m.b.e()).s4(b.d())
            .f6(d.a.a.g.b.a.h(), d.a.a.g.b.a.h(), () -> {
                mFavoriteReplayAdapter.setItems(FavoriteReplayManager.getInstance().listReplayKeys());
                mFavoriteReplayAdapter.notifyDataSetChanged();
            });
    }
}
