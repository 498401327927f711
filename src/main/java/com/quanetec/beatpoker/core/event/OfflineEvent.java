/*
 * Actor event tagged with id 11 for an actor going offline, with zero chips.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 玩家离线事件
 */
public class OfflineEvent extends PokerEvent{

	public OfflineEvent(Actor actor) {
		super(actor, 11);
	}

	@Override
	public String toString() {
		return "OfflineEvent{" +
				"mActor=" + actor +
				'}';
	}
}
