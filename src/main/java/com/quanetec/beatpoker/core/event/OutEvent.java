/*
 * Actor event tagged with id 12 marking that actor as out; it carries no chips.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 表明玩家出局
 */
public class OutEvent extends PokerEvent{

	public OutEvent(Actor actor) {
		super(actor, 12);
	}

	@Override
	public String toString() {
		return "OutEvent{" +
				"mActor=" + actor +
				'}';
	}
}
