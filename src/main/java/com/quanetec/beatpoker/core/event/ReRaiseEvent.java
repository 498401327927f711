/*
 * Re-raise by an actor: a RaiseEvent carrying event id 10 instead of 5, with the same chip amount
 * handling.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 玩家再加注事件
 */
public class ReRaiseEvent extends RaiseEvent {

    public ReRaiseEvent(Actor actor, int chipCount) {
        super(actor, chipCount, 10);
    }

    @Override
    public String toString() {
        return "ReRaiseEvent{" +
                "mActor=" + actor +
                "mChipCount=" + chipCount +
                '}';
    }
}
