package com.quanetec.beatpoker.present;

import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.contract.GameContract;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;

import java.util.HashMap;
import java.util.Map;

public class NoOpPresenterCallback implements GameContract.GamePresenter{
    @Override
    public void initTable(int curSeatId, GameRule rule, GameConfig config) {

    }

    @Override
    public void updateActor(ActorData actorData) {

    }

    @Override
    public boolean isHandInProgress() {
        return false;
    }

    @Override
    public void setDealerSeat(int originSeatId) {

    }

    @Override
    public void setActorSeat(int originSeatId) {

    }

    @Override
    public void fold() {

    }

    @Override
    public void raise() {

    }

    @Override
    public void check() {

    }

    @Override
    public void call() {

    }

    @Override
    public void allIn() {

    }

    @Override
    public void dealHoleCards() {

    }

    @Override
    public void dealFlop() {

    }

    @Override
    public void dealTurn() {

    }

    @Override
    public void dealRiver() {

    }

    @Override
    public void showdown() {

    }

    @Override
    public void pauseGame() {

    }

    @Override
    public void leaveTable() {

    }

    @Override
    public Map<Integer, Integer> getPlayerStacks() {
        return new HashMap<>();
    }

    @Override
    public void sitOut() {

    }

    @Override
    public void clearTable() {

    }

    @Override
    public void resumeGame() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void requestNextHand() {

    }

    @Override
    public void nextRound() {

    }
}
