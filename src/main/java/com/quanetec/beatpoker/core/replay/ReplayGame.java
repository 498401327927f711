/*
 * Croupier set up for replays. It builds the same seat ring, action tracker, card picker and
 * action flow as a live table, but its pot is a ReplayCardSource, so board cards come from the
 * recording.
 */
package com.quanetec.beatpoker.core.replay;

import com.quanetec.beatpoker.core.action.ActionContext;
import com.quanetec.beatpoker.core.action.RoundFlow;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.GameRule;
import com.quanetec.beatpoker.core.role.croupier.ActionTracker;
import com.quanetec.beatpoker.core.role.croupier.ActorRing;
import com.quanetec.beatpoker.core.role.croupier.CardPicker;
import com.quanetec.beatpoker.core.role.croupier.Croupier;

public class ReplayGame extends Croupier {

	public ReplayGame(GameRule rule, GameConfig config, ReplayPlayer replayPlayer) {
		super();
		this.rule = rule;
		this.config = config;
		this.betTracker = new ActionTracker();
		this.roundListener = new RoundListener(this);
		this.seats = new ActorRing(config.tablePositionCount,rule.dealIndex);
		this.cardPicker = new CardPicker(config.gamePlayMethod);
		this.cardPicker.shuffle();
		this.pot = new ReplayCardSource(replayPlayer);
		this.actionScheduler = new ActionContext(this);
		// actionScheduler must exist before RoundFlow is built from it, and setFlow then links the
		// scheduler back to that flow.
		this.roundFlow = new RoundFlow(this.actionScheduler, roundListener);
		this.actionScheduler.setFlow(this.roundFlow);
		this.actionScheduler.setTimestamp(config.nextActionDelayTime);
	}
}
