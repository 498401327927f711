/*
 * Callbacks, added on top of CroupierCallback, through which the game reports its lifecycle. These
 * cover start, rule and configuration setup, whose turn it is, seats filling and emptying, text
 * messages, blind-level changes, and the reason the game finished.
 */
package com.quanetec.beatpoker.core.listener;

import com.quanetec.beatpoker.businessble.bean.EndReason;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.CroupierCallback;

public interface GameListener extends CroupierCallback {
    void onGameStart();
    void onRuleSet(int type, GameRule rule, GameConfig config);
    void onActorTurn2(Actor mCurrent);
    void onGameFinish(EndReason endReason);
    void onActorJoin(Actor actor);
    void onActorLeave(Actor actor);

    void onMessage(String message_when_SB_showdown);
    /**
     * Reports raised blinds: big blind, small blind, ante, and whether the top level is reached.
     */
    void onBlindsChanged(int bigBlind, int smallBlind, int ante, boolean isMaxLevel);
}
