/*
 * Base for actor-driven state events. It pairs the acting Actor with a chip amount that starts at
 * zero, and takes the event id from the caller.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.StateEvent;

/**
 * 玩家行动事件
 */
public class PokerEvent extends StateEvent {
    protected Actor actor;
    /**
     * Subclasses that carry chips assign this after calling super; the others keep the zero set in
     * the constructor.
     */
    protected int chipCount;

    public PokerEvent(Actor actor, int eventId) {
        super(eventId);
        this.actor = actor;
        this.chipCount = 0;
    }

    public Actor getActor() {
        return actor;
    }

    public int getChipCount() {
        return chipCount;
    }

    @Override
    public String toString() {
        return "PokerEvent{" +
                "mActor=" + actor +
                "mChipCount=" + chipCount +
                '}';
    }
}
