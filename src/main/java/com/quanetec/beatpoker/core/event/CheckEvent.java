/*
 * Check action by an actor, tagged with event id 2 and carrying no chips.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 玩家check事件
 */
public class CheckEvent extends PokerEvent{

	public CheckEvent(Actor actor) {
		super(actor, 2);
	}

	@Override
	public String toString() {
		return "CheckEvent{" +
				"mActor=" + actor +
				'}';
	}
}
