/*
 * Shows the saved replays of recent games in a vertical list and lets the user open one or add it
 * to favorites. Each time the screen resumes, ReplayManager is reset on an IO thread, and the list
 * is reloaded on the main thread only after that reset completes, so the adapter reads the replay
 * list after the reset. A row click opens the replay stream and hands it to ReplayTableActivity.
 * Favoriting reads the replay text on an IO thread, stores it through FavoriteReplayManager and
 * reports the boolean result with a toast.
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
import com.quanetec.beatpoker.adapter.LastGameReplayAdapter;
import com.quanetec.beatpoker.common.widget.VerticalItemDecoration;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.favorite.FavoriteReplayManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;

public class LastGameReplayListActivity extends AppCompatActivity implements LastGameReplayAdapter.LastGameActionListener {
    /**
     * Created once in onCreate and refilled by loadReplayList; the adapter calls back into onClick
     * and onFavorite through LastGameActionListener.
     */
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
        // Rows are spaced by the view_gap_double dimension, read in pixels from resources.
        VerticalItemDecoration instance = new VerticalItemDecoration(getResources().getDimension(R.dimen.view_gap_double));
        mce.addItemDecoration(instance);
        mGameReplayAdapter = new LastGameReplayAdapter(this);
        mce.setAdapter(mGameReplayAdapter);
    }



    @Override
    public void onClick(String replayFile) {
        // If openReplay yields null, startReplayActivity shows the not-found toast and opens
        // nothing.
        ReplayTableActivity.startReplayActivity(this, ReplayManager.getInstance().openReplay(replayFile));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded in the completion callback, so it runs only when reset finishes
        // without error; an error goes to the empty consumer and the list keeps its old items.
        Observable.fromAction(() -> {
            ReplayManager.getInstance().reset();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(),
                () -> {
                    loadReplayList();
                });
    }

    /**
     * Runs on the main thread, because it is reached through observeOn(mainThread), so setItems
     * and the following notify both touch the adapter on the UI thread; declared to throw because
     * it is called from an RxJava Action.
     */
    private void loadReplayList() throws Throwable {
        mGameReplayAdapter.setItems(ReplayManager.getInstance().listReplays());
        mGameReplayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFavorite(String fileName) {
        // Both the file read and the favorite write run on the IO scheduler; only the toast runs
        // back on the main thread.
        Observable.fromSupplier(() -> {
            String text = ReplayManager.getInstance().readReplay(fileName);
            return FavoriteReplayManager.getInstance().putReplay(fileName, text);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Throwable {
                // The Boolean from putReplay picks the toast: true shows the added message, false
                // shows the failed one.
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
