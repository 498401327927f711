package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 前注事件
 */
public class AnteEvent extends BetEvent{

	public AnteEvent(Actor actor, int chipCount) {
		// Event id 7 identifies an ante; chipCount is the posted amount.
		super(actor, chipCount, 7);
	}
}
