/*
 * Pairs an actor with the poker event it performed. The two fields are set in the constructor and
 * read through getters. Equality and hashing both use the actor and event together, so two records
 * match only when both parts are equal by their own equals, with a null part matching only a null
 * part.
 */
package com.quanetec.beatpoker.core.data;

import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.Objects;

/**
 * 执行动作的相关数据结构
 *
 */
public class ActionRecord {
    /**
     * @see #getActor()
     * @see #ActionRecord(Actor, PokerEvent)
     */
    protected Actor mActor;

    /**
     * @see #getEvent()
     * @see #ActionRecord(Actor, PokerEvent)
     */
    protected PokerEvent mEvent;

    /**
     * Builds a record whose getters both return null; any two records built this way compare
     * equal.
     */
    public ActionRecord() {
        this(null, null);
    }

    /**
     * @param actor 执行动作的角色
     * @param pokerEvent 该角色执行的行为
     */
    public ActionRecord(Actor actor, PokerEvent pokerEvent) {
        mActor = actor;
        mEvent = pokerEvent;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Using instanceof lets a subclass instance equal a plain ActionRecord with the same
        // fields, and a null argument also fails here.
        if (!(o instanceof ActionRecord)) {
            return false;
        }

        ActionRecord that = (ActionRecord) o;

        return Objects.equals(mActor, that.mActor) && Objects.equals(mEvent, that.mEvent);
    }

    public Actor getActor() {
        return mActor;
    }

    public PokerEvent getEvent() {
        return mEvent;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal records always get equal
        // hash codes.
        return Objects.hash(mActor, mEvent);
    }

    @Override
    public String toString() {
        return "ActionRecord{"
                + "mActor=" + mActor
                + ", mEvent=" + mEvent
                + '}';
    }
}
