/*
 * Keeps the pots of a hand and the five community cards, and pushes each change to an optional
 * CroupierCallback. Chips go into and out of currentPot, which is always the last pot in pots.
 * splitPots moves unequal contributions into side pots that are appended to the list. Each pot
 * change reports the full list of pot amounts through onPotWon, and each card setter reports the
 * new cards; reset reports a single fresh pot and an empty board.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PotManager {
	protected Pot currentPot;
	protected List<Pot> pots;

	protected CroupierCallback listener;
	protected Card flop1;
	protected Card flop2;
	protected Card flop3;

	protected Card river;

	protected Card turn;

	public PotManager() {
		currentPot = new Pot();
		pots = new ArrayList<Pot>();
		pots.add(currentPot);
	}
	
	private List<Integer> getPotAmounts(){
		// One entry per pot, in creation order, with the main pot first.
		List<Integer> result = new ArrayList<Integer>();
		for(int i = 0; i < pots.size(); i++){
			result.add(Integer.valueOf(pots.get(i).getPotCount()));
		}
		return result;
	}

	public void reset() {
		flop1 = null;
		flop2 = null;
		flop3 = null;
		river = null;
		turn = null;

		currentPot = new Pot();
		pots = new ArrayList<Pot>();
		pots.add(currentPot);

		// The listener is optional; each notification is skipped while it is null.
		if (listener != null) {
			listener.onPotWon(getPotAmounts());
		}
		if (listener != null) {
			listener.onFlop(null, null, null);
		}
		if (listener != null) {
			listener.onTurn(null);
		}
		if (listener != null) {
		listener.onRiver(null);
		}
	}

	public void removeFromPot(Actor actor, int count) {
		currentPot.removeFromPot(actor, count);
		if (listener != null) {
			listener.onPotWon(getPotAmounts());
		}
	}

	public List<Card> getCards() {
		// Returns cards in board order (flop, turn, river) and leaves out unset cards, so the size
		// follows how many cards have been set.
		List<Card> cards = new ArrayList<Card>();
		if (flop1 != null) {
			cards.add(flop1);
		}
		if (flop2 != null) {
			cards.add(flop2);
		}
		if (flop3 != null) {
			cards.add(flop3);
		}
		if (turn != null) {
			cards.add(turn);
		}
		if (river != null) {
			cards.add(river);
		}
		return cards;
	}

	public List<Pot> getPots() {
		return pots;
	}

	public Card getFlop1() {
		return flop1;
	}

	public Card getFlop2() {
		return flop2;
	}

	public Card getFlop3() {
		return flop3;
	}

	public int getTotalPot() {
		int result = 0;
		for (Pot pot : pots) {
			result += pot.getPotCount();
		}
		return result;
	}

	public Card getRiver() {
		return river;
	}

	public Card getTurn() {
		return turn;
	}

	public void addToPot(Actor actor, int count) {
		currentPot.addToPot(actor, count);
		if (listener != null) {
			listener.onPotWon(getPotAmounts());
		}
	}

	public void splitPots() {
		int count = pots.size();
		currentPot = splitRecursive(currentPot, pots);
		// The listener hears only when a side pot was created.
		if (count != pots.size() && listener != null) {
			listener.onPotWon(getPotAmounts());
		}
	}

	public void setFlop(Card card1, Card card2, Card card3) {
		flop1 = card1;
		flop2 = card2;
		flop3 = card3;
		if (listener != null) {
			listener.onFlop(flop1, flop2, flop3);
		}
	}

	public void setRiver(Card river) {
		this.river = river;
		if (listener != null) {
			listener.onRiver(river);
		}
	}

	public void setListener(CroupierCallback callback) {
		this.listener = callback;
	}

	public void setTurn(Card turn) {
		this.turn = turn;
		if (listener != null) {
			listener.onTurn(turn);
		}
	}

	// Moves every amount above the smallest active contribution into a new side pot
	protected Pot splitRecursive(Pot pot, List<Pot> pots) {
		Map<Actor, Integer> contributions = pot.getContributions();
		Pot newPot;
		boolean split = false;
		int count = 0;
		// Finds the smallest positive contribution among actors who have neither folded nor been
		// knocked out; split becomes true once any two such contributions differ.
		for (Entry<Actor, Integer> entry : contributions.entrySet()) {
			if (entry.getValue() == null){
				continue;
			}
			if(entry.getValue() <= 0) {
				continue;
			}
			if(entry.getKey().wasFall() || entry.getKey().wasKnockoutState()) {
				continue;
			}
			if (count == 0) {
				count = entry.getValue();
			} else if (entry.getValue() == count) {

			} else if (entry.getValue() < count) {
				count = entry.getValue();
				split = true;
			} else {
				split = true;
			}
		}
		if (split) {
			newPot = new Pot();
			int differ;
			// Every contributor, folded ones included, moves their excess over count. For example,
			// A 100, B 300 and C 300 leaves 100 each here and puts B 200 and C 200 into the new
			// pot.
			for (Entry<Actor, Integer> entry : contributions.entrySet()) {
				differ = entry.getValue() - count;
				if (differ > 0) {
					pot.removeFromPot(entry.getKey(), differ);
					newPot.addToPot(entry.getKey(), differ);
				}
			}
			pots.add(newPot);
			// The recursion splits the new pot again until its active contributions are equal, and
			// the deepest pot returned becomes currentPot.
			pot = splitRecursive(newPot, pots);
		}
		return pot;
	}
}
