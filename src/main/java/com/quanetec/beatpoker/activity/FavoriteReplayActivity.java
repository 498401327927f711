/*
 * Shows saved favorite replays in a vertical list and handles the open, delete and rename actions
 * that the adapter reports through FavoriteActionListener. On each resume, FavoriteReplayManager
 * is initialized on an I/O thread, and its key list is then loaded into the adapter on the main
 * thread. Delete and rename do their storage work off the main thread and then reload the full key
 * list on the UI thread. Opening a replay reads it at once and hands it to ReplayTableActivity.
 */
package com.quanetec.beatpoker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.functions.Functions;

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
        // The list is rebuilt from storage every time the screen resumes. An error goes to the
        // empty consumer, so the completion block is skipped and the list keeps its previous
        // contents.
        Observable.fromAction(() -> FavoriteReplayManager.getInstance().initialize()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(),
                () -> {
                    mFavoriteReplayAdapter.setItems(FavoriteReplayManager.getInstance().listReplayKeys());
                    mFavoriteReplayAdapter.notifyDataSetChanged();
                });
    }

    @Override
    public void onDelete(String replayKey, int position) {
        // The work runs on the TaskRunner pool, and removeFavorite rebuilds the list from the
        // manager's keys rather than removing the row at position.
        TaskRunner.getPool().execute(() -> removeFavorite(replayKey));
    }

    @Override
    public void onClick(String replayKey) {
        ReplayTableActivity.startReplayActivity(this, FavoriteReplayManager.getInstance().openReplay(replayKey));
    }

    @Override
    public void onRename(String replayKey, int position) {
        // The dialog's callback passes the entered name to renameReplay together with the old key.
        new TextInputDialog(this, replayKey, newName -> renameReplay(replayKey, newName)).show();
    }

    private void removeFavorite(String replayKey) {
        FavoriteReplayManager.getInstance().deleteReplay(replayKey);
        // The adapter must be updated on the main thread, because removeFavorite runs on a pool
        // thread.
        runOnUiThread(() -> {
            mFavoriteReplayAdapter.setItems(FavoriteReplayManager.getInstance().listReplayKeys());
            mFavoriteReplayAdapter.notifyDataSetChanged();
        });
    }

    private void renameReplay(String replayKey, String newName) {
        // The replay moves to the new key; after that, every key is reloaded rather than patching
        // the renamed row.
        Observable.fromAction(() -> {
                String json = FavoriteReplayManager.getInstance().readReplay(replayKey);
                // The copy is written before the old key is deleted, so if putReplay throws, the
                // original entry stays in place.
                FavoriteReplayManager.getInstance().putReplay(newName, json);
                // The delete is skipped when the name is unchanged, because putReplay has just
                // written to that same key and deleting it would lose the replay.
                if (!newName.equals(replayKey)) {
                    FavoriteReplayManager.getInstance().deleteReplay(replayKey);
                }
            })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Functions.emptyConsumer(), error -> {
                // On error the list is still reloaded, because the copy may already exist under
                // the new key.
                mFavoriteReplayAdapter.setItems(FavoriteReplayManager.getInstance().listReplayKeys());
                mFavoriteReplayAdapter.notifyDataSetChanged();
                Toast.makeText(this, R.string.favorite_replay_rename_failed, Toast.LENGTH_SHORT).show();
            }, () -> {
                mFavoriteReplayAdapter.setItems(FavoriteReplayManager.getInstance().listReplayKeys());
                mFavoriteReplayAdapter.notifyDataSetChanged();
            });
    }
}
