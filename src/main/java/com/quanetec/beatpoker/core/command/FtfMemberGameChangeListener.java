/*
 * Sits on a member device between its RemoteClientCroupier and the app's GameListener. Nearly
 * every callback passes straight through, and two do extra work. onRoundStart records the round
 * start for replay, counting every seated actor except the owner as an opponent. onRoundEnd saves
 * the replay and last-round data on the IO scheduler, then reports the round end, and the game
 * finish when due, on the main thread. Unlike the host listener, it sends nothing to other
 * devices.
 */
package com.quanetec.beatpoker.core.command;

import android.util.Log;

import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.common.preference.CorePreferences;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.listener.GameListener;
import com.quanetec.beatpoker.core.replay.LastRoundRecorder;
import com.quanetec.beatpoker.core.replay.ReplayManager;
import com.quanetec.beatpoker.core.replay.ReplayRecorder;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.core.sound.SoundManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FtfMemberGameChangeListener implements GameListener {
    private static final String TAG = "[BP]FtFMemberGameChangeListener";

    protected GameListener listener;

    protected MemberGameManager manager;

    /**
     * Source of the config, rule, pot, bet tracker and seats used for recording. onRoundStart also
     * writes robotCount and dealIndex into its config and rule.
     */
    protected RemoteClientCroupier ui;
    protected ReplayRecorder recorder;

    public FtfMemberGameChangeListener(GameListener listener, MemberGameManager gameManager,
                                       RemoteClientCroupier ui, ReplayRecorder recorder) {

        this.listener = listener;
        this.manager = gameManager;
        this.ui = ui;
        this.recorder = recorder;
    }

    private void saveRoundRecord(RoundEndInfo roundEnd) throws Throwable {
        // Rounds the user stopped and replayed games are not saved. The key is the local time to
        // the second.
        if (!roundEnd.isUserStop() && !ui.getConfig().wasReplay()) {
            recorder.recordTable(ui.getConfig(), ui.getPot(), ui.getBetTracker());
            //在通知别的路线之前就保存好数据
            String key = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
                    .format(new Date());
            String content = recorder.toJson();

            // The last-replay preference changes only when the save succeeds. The last-round
            // snapshot is written regardless.
            if (ReplayManager.getInstance().saveReplay(key, content)) {
                CorePreferences.setLastRoundReplay(key);
            }
            LastRoundRecorder.saveLastRound(roundEnd, ui.getSeats().getActors(), ui.getPot().getFlop1(),
                    ui.getPot().getFlop2(), ui.getPot().getFlop3(),
                    ui.getPot().getTurn(), ui.getPot().getRiver());
        }
    }

    private void finishRound(RoundEndInfo roundEnd) throws Throwable {
        listener.onRoundEnd(roundEnd);

        // Only the local listener is told. For example, a user stop ends the game even with
        // several actors still live.
        if (roundEnd.isUserStop() || roundEnd.getLiveActorCount() < 2) {
            listener.onGameFinish(new EndReason(roundEnd.isUserStop(), roundEnd.getLiveActorCount()));
        }
    }


    @Override
    public void onFlop(Card flop1, Card flop2, Card flop3) {
        listener.onFlop(flop1, flop2, flop3);
    }

    @Override
    public void onBet(Actor player, int chipCount) {
        listener.onBet(player, chipCount);
    }

    @Override
    public void onBlindsChanged(int bigBlind, int smallBlind, int ante, boolean isMaxLevel) {
        listener.onBlindsChanged(bigBlind, smallBlind, ante, isMaxLevel);
    }

    @Override
    public void onRuleSet(int dealIndexPos, GameRule gameRule, GameConfig gameConfig) {
        listener.onRuleSet(dealIndexPos, gameRule, gameConfig);
    }

    @Override
    public void onBlind(Actor player, int chipCount) {
        listener.onBlind(player, chipCount);
    }

    @Override
    public void onMessage(String message) {
        listener.onMessage(message);
    }



    @Override
    public void onActorTurn2(Actor player) {
        listener.onActorTurn2(player);
    }


    @Override
    public void onPotWon(List<Integer> potWinners) {
        listener.onPotWon(potWinners);
    }

    @Override
    public void onActionTaken(Actor player, PokerConstants.ActionState state) {
        listener.onActionTaken(player, state);
    }

    @Override
    public void onActorRemoved(Actor player) {
        listener.onActorRemoved(player);
    }

    @Override
    public void onTurn(Card card) {
        listener.onTurn(card);
    }

    @Override
    public void onHoleCardsDealt(Actor player, Card hc1, Card hc2) {
        listener.onHoleCardsDealt(player, hc1, hc2);
    }


    @Override
    public void onActorLeave(Actor player) {
        listener.onActorLeave(player);
    }

    @Override
    public void onDealerMoved(Actor player) {
        listener.onDealerMoved(player);
    }

    @Override
    public void onRoundEnd(RoundEndInfo roundEnd) {
        Log.d(TAG, "onRoundFinish roundEndInfo:" + roundEnd);
        // The save runs in the background, and finishRound runs only after it completes or fails, as
        // on the host.
        Observable.fromAction(() -> {
            saveRoundRecord(roundEnd);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(Functions.emptyConsumer(), e -> {
              Log.e(TAG, "saveRoundRecord failed", e);
              finishRound(roundEnd);
          }, () -> {
              finishRound(roundEnd);
        });
    }

    @Override
    public void onGameFinish(EndReason endAction) {
        listener.onGameFinish(endAction);
    }

    @Override
    public void onGameStart() {
        listener.onGameStart();
    }

    @Override
    public void onRoundStart() {
        // Copies the seat list so that removing the owner leaves the seats untouched. If the owner
        // is not seated, remove does nothing and every actor is counted.
        List<Actor> actors = new ArrayList<Actor>(ui.getSeats().getActors());
        actors.remove(manager.getOwner());

        // robotCount becomes the number of other actors, so 4 seated including the owner gives 3.
        // dealIndex becomes the current seat index. Both are set before recordStart reads the rule
        // and config.
        ui.getConfig().robotCount = actors.size();
        ui.getRule().dealIndex = ui.getSeats().getCurrentIndex();

        // The round start is recorded before the shuffle sound and the UI callback.
        recorder.recordStart(ui.getRule(), ui.getConfig(), manager.getOwner(), actors);
        SoundManager.getInstance().playShuffle();

        listener.onRoundStart();
    }

    @Override
    public void onActorJoin(Actor player) {
        listener.onActorJoin(player);
    }

    @Override
    public void onActorStateChanged(Actor player, PokerConstants.PlayerStatus playerStatus) {
        listener.onActorStateChanged(player, playerStatus);
    }

    @Override
    public void onRiver(Card river) {
        listener.onRiver(river);
    }



}
