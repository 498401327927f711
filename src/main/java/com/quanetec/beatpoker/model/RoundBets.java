/*
 * Bet sequence of a round: entries stays null until it is assigned and holds BetEntry records,
 * each pairing an ItemType action with an integer amount.
 */
package com.quanetec.beatpoker.model;

import java.util.List;

import com.quanetec.beatpoker.item.ItemTypes.ItemType;

public class RoundBets {

	public List<BetEntry> entries;

	public static class BetEntry {

		public ItemType action;
		public int amount;

		public BetEntry(ItemType action, int amount) {
			this.action = action;
			this.amount = amount;
		}
	}

}
