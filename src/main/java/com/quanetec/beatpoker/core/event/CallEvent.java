/*
 * Call action by an actor, tagged with event id 3, carrying the called chip amount that
 * getChipCount reports.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 玩家跟注事件
 */
public class CallEvent extends PokerEvent{

	public CallEvent(Actor actor, int chipCount) {
		super(actor, 3);
		this.chipCount = chipCount;
	}

	@Override
	public int getChipCount() {
		return chipCount;
	}

	@Override
	public String toString() {
		return "CallEvent{" +
				"mActor=" + actor +
				"mChipCount=" + chipCount +
				'}';
	}
}
