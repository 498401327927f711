/*
 * Tracks a pot's running total and how many chips each actor has put in, keyed by Actor in a
 * HashMap. addToPot and removeFromPot change both the total and the actor's entry, and an entry is
 * dropped once it falls to zero or below.
 */
package com.quanetec.beatpoker.core.role.croupier;

import android.util.Log;

import com.quanetec.beatpoker.core.role.Actor;

import java.util.HashMap;
import java.util.Map;

public class Pot  {

	private static final String LOG_TAG = "[BP]Pot";
	protected int totalPot = 0;
	protected Map<Actor, Integer> contributions = new HashMap<>();

	public void removeFromPot(Actor actor, int count) {
		totalPot -= count;
		// The total is reduced before this check, so when it goes negative or actor is null, the
		// method returns with totalPot already lowered and contributions unchanged.
		if (totalPot < 0 || actor == null) {
			Log.e(LOG_TAG, "decreasePot mPotCount < 0 mPotCount:" + totalPot + " count:" + count);
			return;
		}

		Integer currentContribution = contributions.get(actor);

		if (currentContribution != null) {
			Integer i = currentContribution - count;
			if (i <= 0) {
				contributions.remove(actor);
			} else {
				contributions.put(actor, i);
			}
		}
	}

	public int getPotCount() {
		return totalPot;
	}

	public Map<Actor, Integer> getContributions() {
		return contributions;
	}

	public void addToPot(Actor actor, int count) {
		if (actor == null) {
			Log.e(LOG_TAG, "increasePot actor empty");
			return;
		}
		totalPot += count;

		Integer currentContribution = contributions.get(actor);
		int i = count;

		if (currentContribution != null)
			i += currentContribution;

		if (i > 0) {
			contributions.put(actor, i);
		} else
			contributions.remove(actor);
	}

	public boolean isPotEmpty() {
		// Emptiness is judged by contributions, not by totalPot.
		return contributions.isEmpty();
	}

}
