/*
 * Implements GameContract.GamePresenter with every action method left empty, so calls through it
 * have no effect. The two query methods still return values: isGameStarted reports false and
 * getItemLimits returns an empty map.
 */
package com.quanetec.beatpoker.present;

import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.contract.GameContract;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;

import java.util.HashMap;
import java.util.Map;

public class NoOpPresenterCallback implements GameContract.GamePresenter{
    /**
     * curSeatId, rule and config are ignored, so table setup requested through this object does
     * nothing.
     */
    @Override
    public void initTable(int curSeatId, GameRule rule, GameConfig config) {

    }

    @Override
    public void updateActor(ActorData actorData) {

    }

    /**
     * Always false, so anything that checks it treats the game as not started.
     */
    @Override
    public boolean isGameStarted() {
        return false;
    }

    @Override
    public void bet(int chipCount) {

    }

    @Override
    public void raise(int chipCount) {

    }

    @Override
    public void continueGame() {

    }

    @Override
    public void endGame() {

    }

    @Override
    public void check() {

    }

    @Override
    public void call() {

    }

    @Override
    public void openRaiseDialog() {

    }

    @Override
    public void searchCardInPool() {

    }

    @Override
    public void showOuts() {

    }

    @Override
    public void loadItemLimits() {

    }

    @Override
    public void startNextHandCountdown() {

    }

    @Override
    public void refreshSelfHoleCards() {

    }

    @Override
    public void peekOpponentHoleCard() {

    }

    @Override
    public void cancelNextHandCountdown() {

    }

    /**
     * A new HashMap on each call, so each caller gets an empty, modifiable map that no other
     * caller shares, and never null.
     */
    @Override
    public Map<Integer, Integer> getItemLimits() {
        return new HashMap<>();
    }

    @Override
    public void openBetDialog() {

    }

    @Override
    public void allIn() {

    }

    @Override
    public void fold() {

    }

    @Override
    public void pauseRound() {

    }

    @Override
    public void peekOpponentTwoHoleCards() {

    }

    @Override
    public void startGame() {

    }
}
