package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 大盲事件
 */
public class BigBlindEvent extends BetEvent {

	public BigBlindEvent(Actor actor, int chipCount) {
		// Event id 9 identifies the big blind; chipCount is the posted amount.
		super(actor, chipCount, 9);
	}

}
