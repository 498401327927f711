/*
 * Stores a chip amount with the event. The public constructor tags it with event id 1, while the
 * protected one lets subclasses such as raises, all-ins and blinds pass their own id.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 投入筹码事件
 */
public class BetEvent extends PokerEvent {

	public BetEvent(Actor actor, int chipCount) {
		super(actor, 1);
		this.chipCount = chipCount;
	}

	@Override
	public int getChipCount() {
		return chipCount;
	}

	@Override
	public String toString() {
		return "BetEvent{" +
				"mActor=" + actor +
				"mChipCount=" + chipCount +
				"eventId=" + type +
				'}';
	}

	protected BetEvent(Actor actor, int chipCount, int eventId) {
		super(actor, eventId);
		this.chipCount = chipCount;
	}
}
