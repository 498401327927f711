/*
 * A croupier that runs the game and also mirrors selected events to per-device GameCallback
 * instances, keyed by remote name. Each overridden hook calls the base implementation first and
 * then forwards to every registered callback: completed actions, entering a state through
 * resetSeats, and leaving it through clearRound. Iteration follows HashMap order, so callbacks are
 * reached in no defined order.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.state.RoundState;

import java.util.HashMap;
import java.util.Map;

public class ObservableCroupier extends Croupier {

    /**
     * One callback per remote name; registering a second one under the same name replaces the
     * first.
     */
    protected Map<String, GameCallback> listeners = new HashMap<>();

    public ObservableCroupier(GameRule rule, GameConfig config) {
        super(rule, config);
    }

    @Override
    public void notifyActionDone(Actor actor, PokerEvent event) {
        super.notifyActionDone(actor, event);

        for (Map.Entry<String, GameCallback> ge : listeners.entrySet()) {
            ge.getValue().notifyActorEvent(actor, event);
        }
    }

    @Override
    public void resetSeats(RoundState state) {
        super.resetSeats(state);
        for (Map.Entry<String, GameCallback> ge : listeners.entrySet()) {
            ge.getValue().notifyStateEnter(state.getName());
        }
    }

    @Override
    public void clearRound(RoundState state) {
        super.clearRound(state);
        for (Map.Entry<String, GameCallback> ge : listeners.entrySet()) {
            ge.getValue().notifyStateLeave(state.getName());
        }
    }

    public void addListener(BleActor game, GameCallback gameListener) {
        // Seats the actor before registering its callback, so the actor is already on the table
        // when its device starts receiving broadcasts.
        super.addActor(game);
        listeners.put(game.getRemoteName(), gameListener);
    }

    public GameCallback getListener(String remoteName) {
        return listeners.get(remoteName);
    }

    public Map<String, GameCallback> getListeners() {
        return listeners;
    }

    public GameCallback removeListener(String remoteName) {
        return listeners.remove(remoteName);
    }
}
