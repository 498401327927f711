/*
 * Small blind posting, stored as a bet with event id 8.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 小盲事件
 */
public class SmallBlindEvent extends BetEvent {

	public SmallBlindEvent(Actor actor, int chipCount) {
		super(actor, chipCount, 8);
	}

}
