/*
 * Relays croupier events on the host to two audiences: the local GameListener and every connected
 * client's GameCallback in the croupier's listener map. Most events go only to the local UI. Flop,
 * turn, river, hole cards, the THINKING state, round start and round end are also pushed to the
 * clients. At round end it first saves a replay and a last-round snapshot on the IO scheduler.
 * Then, on the main thread, it notifies the local UI and the clients, and ends the game when the
 * user stopped or fewer than two actors remain live.
 */
package com.quanetec.beatpoker.core.command;

import android.util.Log;

import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.replay.LastRoundRecorder;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.core.replay.ReplayRecorder;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.CroupierCallback;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.core.sound.SoundManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FtfMasterRoundChangeListener implements CroupierCallback {
    private static final String TAG = "[BP]FtFMasterRoundChangeListener";

    protected GameListener listener;
    protected ObservableCroupier session;
    protected ReplayRecorder recorder;

    public FtfMasterRoundChangeListener(GameListener listener, ObservableCroupier session,
                                        ReplayRecorder recorder) {
        this.listener = listener;
        this.session = session;
        this.recorder = recorder;
    }

    /**
     * Nothing is saved for a round the user stopped, or when the config marks the game as a
     * replay. The key is the local time to the second, so two rounds that end within the same
     * second get the same key.
     */
    private void saveRoundRecord(RoundEndInfo roundEnd) throws Throwable {
        if (!roundEnd.isUserStop() && !session.getConfig().wasReplay()) {
            this.recorder.recordTable(session.getConfig(), session.getPot(), session.getBetTracker());
            // Save before broadcasting so replay preferences are ready when callbacks run.
            String key = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
                    .format(new Date());
            String content = recorder.toJson();

            // The last-replay preference is updated only when saveReplay reports success. The
            // last-round snapshot is saved either way, using the seats and the five board cards
            // from the pot.
            if (ReplayManager.getInstance().saveReplay(key, content)) {
                CorePreferences.setLastRoundReplay(key);
            }
            LastRoundRecorder.saveLastRound(roundEnd, session.getSeats().getActors(),
                    session.getPot().getFlop1(), session.getPot().getFlop2(),
                    session.getPot().getFlop3(), session.getPot().getTurn(),
                    session.getPot().getRiver());
        }
    }

    /**
     * The local UI is told first, then every client. The game ends on a user stop or when fewer
     * than two actors are live. For example, a live count of 1 sends notifyGameEnd to each client
     * and onGameFinish locally, with the same EndReason values.
     */
    private void finishRound(RoundEndInfo roundEnd) throws Throwable {
        listener.onRoundEnd(roundEnd);
        for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
            entry.getValue().notifyRoundEnd(roundEnd);
        }

        if (roundEnd.isUserStop() || roundEnd.getLiveActorCount() < 2) {
            for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
                entry.getValue().notifyGameEnd(new EndReason(roundEnd.isUserStop(), roundEnd.getLiveActorCount()));
            }

            listener.onGameFinish(new EndReason(roundEnd.isUserStop(), roundEnd.getLiveActorCount()));
        }
    }

    @Override
    public void onFlop(Card flop1, Card flop2, Card flop3) {
        listener.onFlop(flop1, flop2, flop3);
        // The local UI always gets the flop, even when all three cards are null. Clients are
        // skipped only when all three are null, so a flop with some null cards is still sent.
        if (flop1 == null && flop2 == null && flop3 == null) {
            return;
        }
        for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
            entry.getValue().notifyFlop(flop1, flop2, flop3);
        }
    }

    @Override
    public void onBet(Actor player, int chipCount) {
        listener.onBet(player, chipCount);
    }

    @Override
    public void onBlind(Actor player, int chipCount) {
        listener.onBlind(player, chipCount);
    }

    @Override
    public void onPotWon(List<Integer> potWinners) {
        listener.onPotWon(potWinners);
    }

    @Override
    public void onActionTaken(Actor player, PokerConstants.ActionState state) {
        listener.onActionTaken(player, state);

        // Of all action states, only THINKING is pushed to clients, as the current actor. The
        // other states stay local.
        if (PokerConstants.ActionState.THINKING == state) {
            for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
                entry.getValue().notifyCurrentActor(player);
            }
        }
    }

    @Override
    public void onActorRemoved(Actor player) {
        listener.onActorRemoved(player);
    }

    @Override
    public void onTurn(Card turn) {
        listener.onTurn(turn);
        // A null turn card reaches the local UI but is not sent to clients.
        if (turn == null) {
            return;
        }
        for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
            entry.getValue().notifyTurnCard(turn);
        }
    }

    @Override
    public void onHoleCardsDealt(Actor player, Card hc1, Card hc2) {
        listener.onHoleCardsDealt(player, hc1, hc2);
        // Each actor's hole cards go to every client callback, not only to the owner's callback.
        for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
            entry.getValue().notifyActorCards(player, hc1, hc2);
        }
    }

    @Override
    public void onDealerMoved(Actor player) {
        listener.onDealerMoved(player);
    }

    @Override
    public void onRoundEnd(RoundEndInfo roundEnd) {
        Log.d(TAG, "onRoundFinish roundEndInfo:" + roundEnd);
        // The save runs off the main thread, and finishRound runs only after it completes or
        // fails, so replay data is saved before anyone is notified. Errors are passed to the
        // given error handler, which logs them and still finishes the round.
        Observable.fromAction(() -> {
            saveRoundRecord(roundEnd);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(Functions.emptyConsumer(), throwable -> {
              Log.e(TAG, "saveRoundRecord failed", throwable);
              finishRound(roundEnd);
          }, () -> {
              finishRound(roundEnd);
        });
    }

    @Override
    public void onRoundStart() {
        // Plays the shuffle sound, updates the local UI, then sends every client the current actor
        // id from the seats.
        SoundManager.getInstance().playShuffle();
        listener.onRoundStart();
        for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
            entry.getValue().notifyRoundStart(session.getSeats().getCurrentActorId());
        }
    }

    @Override
    public void onActorStateChanged(Actor player, PokerConstants.PlayerStatus playerStatus) {
        listener.onActorStateChanged(player, playerStatus);
    }

    @Override
    public void onRiver(Card river) {
        // Clients receive the river through notifyHoleCard. A null river stays local.
        listener.onRiver(river);
        if (river == null) {
            return;
        }
        for (Map.Entry<String, GameCallback> entry : session.getListeners().entrySet()) {
            entry.getValue().notifyHoleCard(river);
        }
    }
}
