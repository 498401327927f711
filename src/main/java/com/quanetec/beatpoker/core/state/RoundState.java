/*
 * Base betting round that sends state events to handlers registered by event id. On entry it
 * resets the seats, and outside replay it also clears the VPIP counted marks. After each actor
 * event it posts askNextPlayer to the main thread. That method loops through findNextActor,
 * skipping folded, all-in and knocked-out actors, until it requests an action or, on null,
 * transitions the flow with the round's code. Subclasses supply getCode and may override the start
 * actor and the stop rule.
 */
package com.quanetec.beatpoker.core.state;

import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.core.accounting.UserStatsManager;
import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateEvent;
import com.quanetec.beatpoker.core.state2.StateEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 代表一个下注轮(这个一个抽象类，你需要定义你自己的下注轮)
 */
public abstract class RoundState extends State {
    protected ActionContext game;
    /**
     * Maps event type to its handler; registering the same id again replaces the earlier handler.
     */
    private Map<Integer, StateEventHandler> handlers;

    public RoundState(ActionContext game, String name) {
        super(name);
        this.game = game;
        handlers = new HashMap<>();
    }

    @Override
    public void onEvent(StateEvent event) {
        StateEventHandler handler = handlers.get(event.getType());
        // An event with no registered handler is an error rather than being ignored.
        if (handler == null) {
            throw new IllegalStateException("can't handle event:" + event + " state:" + this);
        }
        handler.handleEvent(this, event);
    }

    @Override
    protected void onEnter() {
        game.table.resetSeats(this);
        // Replays keep the VPIP counted marks; live play clears them at the start of each round.
        if(!game.table.getConfig().wasReplay()) {
            UserStatsManager.getInstance().clearVpipCounted();
        }
    }

    @Override
    public void onActorEvent(final Actor actor, StateEvent event) {
        // Posting defers the next ask to a main-thread task instead of running it inside the
        // caller.
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                askNextPlayer(actor);
            }
        });
    }

    @Override
    protected void onActiveChanged(boolean active) {
        // Clears the round's table state on both activation and deactivation, since the flag is
        // not checked.
        game.table.clearRound(this);
    }

    public RoundState registerHandler(int eventId, StateEventHandler eventHandler) {
        // Returns this so several handlers can be registered in one chained expression.
        handlers.put(eventId, eventHandler);
        return this;
    }

    /**
     * 获取当前行动玩家
     */
    public Actor getCurrentActor() {
        return game.table.getSeats().getCurrentActor();
    }

    /**
     * 查找当前下注轮的下一个玩家
     */
    public Actor findNextActor(Actor stopActor, Actor startActor, Actor curActor) {
        // A null current actor means the round is just starting, so the start actor is returned
        // first.
        if (curActor == null) {
            return startActor;
        } else {
            Actor next = game.table.getSeats().findNextActorCircular(curActor);
            if (stopActor == null) {
                // For example, with seats A, B and C, start A and no stop actor: A leads to B, B
                // to C, and C leads back to A, so null ends the round.
                return next == startActor ? null : next;
            } else {
                // With a stop actor, reaching it ends the round without asking it again.
                return next == stopActor ? null : next;
            }
        }
    }

    /**
     * 给行动玩家发一个行动通知，即询问下一个玩家该干啥
     */
    public final void askNextPlayer(Actor curActor) {
        for (; ; ) {
            // The bet tracker's current actor serves as the stop actor, and getCurrentActor as the
            // start.
            Actor nextActor = findNextActor(game.table.getBetTracker().getCurrentActor(), getCurrentActor(), curActor);
            if (nextActor == null) {
                //这一轮结束了
                game.flow.transitionState(getCode());
                break;
            } else if (nextActor.wasFall() || nextActor.wasAllIn()||nextActor.wasKnockoutState()) {
                //弃牌和全下的玩家不进行操作，跳过
                curActor = nextActor;
                // A skipped actor becomes the new current actor so the search moves on. The loop
                // ends only when some actor is asked or findNextActor returns null.
                continue;
            } else {
                //下注轮没有结束，通知下一个玩家走吧
                nextActor.requestAction(game.table, this);
                break;
            }
        }
    }
}
