/*
 * Raise by an actor, stored as a bet with event id 5. The protected constructor lets ReRaiseEvent
 * reuse the raise type under its own id.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 玩家加注事件
 */
public class RaiseEvent extends BetEvent {

    public RaiseEvent(Actor actor, int chipCount) {
        super(actor, chipCount, 5);
    }

    @Override
    public String toString() {
        return "RaiseEvent{" +
                "mActor=" + actor +
                "mChipCount=" + chipCount +
                '}';
    }

    protected RaiseEvent(Actor actor, int chipCount, int eventId) {
        super(actor, chipCount, eventId);
    }
}
