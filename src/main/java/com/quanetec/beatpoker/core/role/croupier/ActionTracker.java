/*
 * Records the betting actions of one street of a hand as ActionRecord entries, along with the
 * actor and amount of the latest action that opened a new level. Blind, bet and reraise calls go
 * through startAction, which sets currentActor and amount and clears allIn; raise does so only
 * when its amount is higher, and the other actions only append. saveHistory ends a street by
 * storing a copy of its records under the state's name and clearing them. reset empties both the
 * street and the history for a new hand.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.core.data.ActionRecord;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.AnteEvent;
import com.quanetec.beatpoker.core.event.BetEvent;
import com.quanetec.beatpoker.core.event.BigBlindEvent;
import com.quanetec.beatpoker.core.event.CallEvent;
import com.quanetec.beatpoker.core.event.CheckEvent;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.event.OfflineEvent;
import com.quanetec.beatpoker.core.event.OutEvent;
import com.quanetec.beatpoker.core.event.RaiseEvent;
import com.quanetec.beatpoker.core.event.ReRaiseEvent;
import com.quanetec.beatpoker.core.event.SmallBlindEvent;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActionTracker {

	/**
	 * Saved streets keyed by State name; a later save under the same name replaces the earlier
	 * list.
	 */
	protected Map<String, List<ActionRecord>> history;

	/**
	 * Actions of the current street in the order they were made; cleared by saveHistory and reset.
	 */
	protected List<ActionRecord> records;
	/**
	 * True only after bigBlind; any later action that calls startAction clears it again.
	 */
	protected boolean allIn;
	/**
	 * Chips of the last action that went through startAction; zero after saveHistory or reset.
	 */
	protected int amount;
	protected Actor currentActor;

	public ActionTracker() {
		history = new HashMap<String, List<ActionRecord>>();
		records = new ArrayList<ActionRecord>();
	}

	public void bigBlind(Actor actor, int c) {
		startAction(actor, c);
		records.add(new ActionRecord(actor, new BigBlindEvent(actor, c)));
		// setAllIn must come after startAction, which would otherwise clear the flag straight
		// away.
		setAllIn();
	}

	public void ante(Actor actor, int c) {
		// Appends only; currentActor and amount stay as they were, as they do for call, fold,
		// check, showdown and sitOut.
		records.add(new ActionRecord(actor, new AnteEvent(actor, c)));
	}

	public void bet(Actor actor, int c) {
		startAction(actor, c);
		records.add(new ActionRecord(actor, new BetEvent(actor, c)));
	}

	public void call(Actor actor, int c) {
		records.add(new ActionRecord(actor, new CallEvent(actor, c)));
	}

	public void smallBlind(Actor actor, int c) {
		startAction(actor, c);
		records.add(new ActionRecord(actor, new SmallBlindEvent(actor, c)));
	}

	public void fold(Actor actor) {
		records.add(new ActionRecord(actor, new FallEvent(actor)));
	}

	public void check(Actor actor) {
		records.add(new ActionRecord(actor, new CheckEvent(actor)));
	}

	public List<ActionRecord> getRecords() {
		return records;
	}

	public ActionRecord getLastRecord() {
		// Throws IndexOutOfBoundsException when the street has no records yet.
		return records.get(records.size() - 1);
	}

	public Actor getCurrentActor() {
		return currentActor;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Returns the chip count of the actor's most recent record for event types 1, 3, 5, 8, 9 and 10,
	 * else 0; actors with no record also give 0.
	 */
	public int getActorAmount(Actor actor) {
		// Looks only at the current street, so after saveHistory every actor gives 0.
		ActionRecord record = findLastRecord(actor);
		if (record != null) {
			StateEvent event = record.getEvent();
			if (event.getType() == 1) {
				return ((BetEvent) event).getChipCount();
			} else if (event.getType() == 3) {
				return ((CallEvent) event).getChipCount();
			} else if (event.getType() == 5 || event.getType() == 10) {
				return ((RaiseEvent) event).getChipCount();
			} else if (event.getType() == 8) {
				return ((SmallBlindEvent) event).getChipCount();
			} else if (event.getType() == 9) {
				return ((BigBlindEvent) event).getChipCount();
			}
		}
		return 0;
	}

	public ActionRecord findLastRecord(Actor actor) {
		return findLastRecord(records, actor);
	}

	/**
	 * The same scan over a street that saveHistory has already moved into the history.
	 */
	public static ActionRecord findLastRecord(List<ActionRecord> records, Actor actor) {
		ActionRecord record;
		// Walks from the newest record back, so the most recent match is returned; actors are
		// matched by identity, and null means the actor has no record.
		for (int i = 0; i < records.size(); i++) {
			record = records.get(records.size() - i - 1);
			if (record.getActor() == actor) {
				return record;
			}
		}
		return null;
	}

	public Map<String, List<ActionRecord>> getHistory() {
		return history;
	}

	public boolean isAllIn() {
		return allIn;
	}

	public void saveHistory(State state) {
		// The street's leader and amount are cleared even when nothing is saved.
		amount = 0;
		currentActor = null;
		if (!records.isEmpty() && state != null) {
			// A copy is stored because records is cleared and reused next; an empty street or a
			// null state stores nothing.
			history.put(state.getName(), new ArrayList<ActionRecord>(records));
		}
		records.clear();
	}

	public void showdown(Actor actor) {
		records.add(new ActionRecord(actor, new OfflineEvent(actor)));
	}

	public boolean hasTwoPlayers() {
		ActionRecord record;
		int playerCount = 0;
		// Counts matching records from newest to oldest, not distinct actors, so an actor with two
		// matching records counts twice; type 6 records count only when isBiggerThanBet is true.
		for (int i = 0; i < records.size(); i++) {
			record = records.get(records.size() - i - 1);
			if (record.getEvent().getType() == 9
					|| record.getEvent().getType() == 1
					|| record.getEvent().getType() == 5
					|| record.getEvent().getType() == 10
					|| (record.getEvent().getType() == 6 && ((AllInEvent) record.getEvent())
							.isBiggerThanBet())) {
				playerCount++;
			}
		}
		return playerCount == 2;
	}

	public boolean hasThreePlayers() {
		ActionRecord record;
		int playerCount = 0;
		for (int i = 0; i < records.size(); i++) {
			record = records.get(records.size() - i - 1);
			if (record.getEvent().getType() == 9
					|| record.getEvent().getType() == 1
					|| record.getEvent().getType() == 5
					|| record.getEvent().getType() == 10
					|| (record.getEvent().getType() == 6 && ((AllInEvent) record.getEvent())
							.isBiggerThanBet())) {
				playerCount++;
			}
		}
		// Same count as hasTwoPlayers, but true only for exactly three matches.
		return playerCount == 3;
	}
	
	public void sitOut(Actor actor) {
		records.add(new ActionRecord(actor, new OutEvent(actor)));
	}

	public void raise(Actor actor, int c, boolean bigger) {
		// A raise at or below the current amount is recorded without touching currentActor, amount
		// or allIn; for example, amount 200 and c 150 keeps 200.
		if (amount < c) {
			startAction(actor, c);
		}
		records.add(new ActionRecord(actor, new AllInEvent(actor, c, bigger)));
	}
	
	public void reraise(Actor actor, int c) {
		// startAction runs first and always, so currentActor and amount update whichever event is
		// chosen below.
		startAction(actor, c);
		boolean hasRaise = false;
		// Any type 5 record in the street, from any actor, selects ReRaiseEvent.
		for(ActionRecord record : records) {
			if(record != null && record.getEvent() != null && record.getEvent().getType() == 5) {
				//如果是二次加注，用这个事件
				hasRaise = true;
				break;
			}
		}
		if(hasRaise) {
			records.add(new ActionRecord(actor, new ReRaiseEvent(actor, c)));
		} else {
			records.add(new ActionRecord(actor, new RaiseEvent(actor, c)));
		}
	}

	public void setAllIn() {
		allIn = true;
	}

	protected void startAction(Actor actor, int c) {
		currentActor = actor;
		this.amount = c;
		allIn = false;
	}

	/**
	 * Starts a new hand: unlike saveHistory, this keeps allIn, and it discards the street's records
	 * and the saved streets of the previous hand.
	 */
	public void reset() {
		amount = 0;
		currentActor = null;
		records.clear();
		history.clear();
	}

}
