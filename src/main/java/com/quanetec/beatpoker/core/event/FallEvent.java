/*
 * Fold action by an actor, tagged with event id 4; its chip count stays zero.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 玩家弃牌事件
 */
public class FallEvent extends PokerEvent{

	public FallEvent(Actor actor) {
		super(actor, 4);
	}

	@Override
	public String toString() {
		return "FallEvent{" +
				"mActor=" + actor +
				'}';
	}
}
