/*
 * Records an all-in as a bet with event id 6. A flag, fixed by whoever creates the event, tells
 * whether the stake went past the required amount.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.role.Actor;

/**
 * 玩家全下事件
 */
public class AllInEvent extends BetEvent {
	protected boolean biggerThanBet;

	public AllInEvent(Actor actor, int chipCount, boolean biggerThanBet) {
		super(actor, chipCount, 6);
		this.biggerThanBet = biggerThanBet;
	}

	/**
	 * 这个全下是否大于了他需要的筹码
	 */
	public boolean isBiggerThanBet() {
		return biggerThanBet;
	}

	@Override
	public String toString() {
		return "AllInEvent{" +
				"mActor=" + actor +
				"mChipCount=" + chipCount +
				"mIsBiggerThanBet=" + biggerThanBet +
				'}';
	}
}
