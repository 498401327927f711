/*
 * Computes drawing outs for two hole cards plus any community cards: for each hand type the hand
 * can still improve to, it lists the unseen cards that would complete it. calculateOuts merges and
 * sorts the cards and then runs one pass per hand type. Each pass appends an OutsResult only when
 * it found cards, and at the end each list's size is copied into outsCount. The passes share the
 * matchedCards scratch list, which each clears before PokerTypeUtil fills it. The straight flush
 * and royal flush passes read flushOuts, so addFlushOuts must run before them. Because of this
 * shared state, calls on one instance must not overlap.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.OutsResult;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;
import com.quanetec.beatpoker.core.rules.PokerTypeUtil;
import com.quanetec.beatpoker.core.rules.SuitUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OutsCalculator {

	/**
	 * Scratch list that PokerTypeUtil fills with the cards forming a detected pattern.
	 */
	private List<Card> matchedCards = new ArrayList<Card>();

	/**
	 * Kept as a field because the straight flush and royal flush passes read it after
	 * addFlushOuts; addFlushOuts replaces it with a fresh result on every calculateOuts call.
	 */
	OutsResult flushOuts = new OutsResult(HandType.FLUSH);


	private void addFlushOuts(List<OutsResult> outs, Card hand1, Card hand2,
			List<Card> comm, List<Card> allCards) {
		matchedCards.clear();
		// Resetting this means a hand with no four-card flush leaves flushOuts empty, which sends
		// the straight flush and royal flush passes to their made-flush branch.
		flushOuts = new OutsResult(HandType.FLUSH);

		if (PokerTypeUtil.hasFourSameSuit(allCards, matchedCards)) {
			// The outs count only when a hole card is one of the four suited cards.
			if (matchedCards.contains(hand1) || matchedCards.contains(hand2)) {
				// 该花色中尚未出现的牌都是同花的outs
				Card firstMatchedCard = matchedCards.get(0);
				// Ranks 14 down to 2 cover all 13 cards of the suit; with exactly four of that
				// suit seen, 13 - 4 = 9 outs remain.
				for (int i = 14; i > 1; i--) {
					Card outCard = new Card(firstMatchedCard.color, i);
					if (!allCards.contains(outCard))
						flushOuts.outsList.add(outCard);
				}
			}
			if (!flushOuts.outsList.isEmpty()) {
				outs.add(flushOuts);
			}
		}
	}

	private void addFourOfAKindOuts(List<OutsResult> outs, Card hand1,
			Card hand2, List<Card> comm, List<Card> allCards) {
		matchedCards.clear();

		// Three of a kind that includes a hole card leaves the unseen suits of that rank as outs,
		// normally one card.
		if (PokerTypeUtil.isThreeOfAKind(allCards, matchedCards, null)) {
			OutsResult fourOfAKindOut = new OutsResult(
					HandType.FOUR_OF_A_KIND);
			if (matchedCards.contains(hand1) || matchedCards.contains(hand2)) {
				// Suits are numbered 1 to 4 as the first argument of the Card constructor, and the
				// rank is the second.
				for (int i = 0; i < 4; i++) {
					Card card = new Card(i + 1, matchedCards.get(0).number);
					if (!allCards.contains(card))
						fourOfAKindOut.outsList.add(card);
				}
				if (!fourOfAKindOut.outsList.isEmpty()) {
					outs.add(fourOfAKindOut);
				}
			}

		}
	}

	private void addFullHouseOuts(List<OutsResult> outs, Card hand1, Card hand2,
			List<Card> comm, List<Card> allCards) {

		List<Card> twoOfAKindCards = new ArrayList<Card>();
		matchedCards.clear();

		// Two pair that is not yet a full house, with a hole card in either pair, fills up from
		// the unseen cards of either pair rank, normally 2 + 2 = 4 outs.
		if (PokerTypeUtil.isTwoPair(allCards, matchedCards, twoOfAKindCards, null)
				&& !PokerTypeUtil.isFullHouse(allCards, null, null)) {

			OutsResult flushHouseOuts = new OutsResult(HandType.FULL_HOUSE);
			if (matchedCards.contains(hand1) || matchedCards.contains(hand2)
					|| twoOfAKindCards.contains(hand1)
					|| twoOfAKindCards.contains(hand2)) {
				Card maxTwoOfAKindCard = matchedCards.get(0);
				Card minTwoOfAKindCard = twoOfAKindCards.get(0);
				for (int i = 0; i < 4; i++) {
					Card card = new Card(i + 1, maxTwoOfAKindCard.number);
					if (!allCards.contains(card))
						flushHouseOuts.outsList.add(card);
				}
				for (int i = 0; i < 4; i++) {
					Card card = new Card(i + 1, minTwoOfAKindCard.number);
					if (!allCards.contains(card))
						flushHouseOuts.outsList.add(card);
				}
			}
			if (!flushHouseOuts.outsList.isEmpty()) {
				outs.add(flushHouseOuts);
			}

		}

		matchedCards.clear();
		// Second route: three of a kind that is not yet a full house.
		if (PokerTypeUtil.isThreeOfAKind(allCards, matchedCards, null)
				&& !PokerTypeUtil.isFullHouse(allCards, null, null)) {
			OutsResult flushHouseOuts = new OutsResult(HandType.FULL_HOUSE);

			// 三条中没有底牌：底牌配对即成葫芦
			if (!matchedCards.contains(hand1) && !matchedCards.contains(hand2)) {

				// Each hole rank usually has three unseen suits, so 6 outs in total.
				for (int i = 0; i < 4; i++) {
					Card card = new Card(i + 1, hand1.number);
					if (!allCards.contains(card))
						flushHouseOuts.outsList.add(card);
				}
				for (int i = 0; i < 4; i++) {
					Card card = new Card(i + 1, hand2.number);
					if (!allCards.contains(card))
						flushHouseOuts.outsList.add(card);
				}

			} else {
				// The trips include a hole card, so pairing any card of another rank fills up.
				// With trips plus two other cards, that is 3 + 3 = 6 outs.
				for (int i = 0; i < allCards.size(); i++) {
					if (allCards.get(i).number != matchedCards.get(0).number) {
						for (int j = 0; j < 4; j++) {
							Card card = new Card(j + 1,
									allCards.get(i).number);
							if (!allCards.contains(card))
								flushHouseOuts.outsList.add(card);
						}
					}
				}
			}

			if (!flushHouseOuts.outsList.isEmpty())
				outs.add(flushHouseOuts);

		}

	}

	private void addRoyalFlushOuts(List<OutsResult> outs, Card hand1,
			Card hand2, List<Card> comm, List<Card> allCards,
			int colorCount) {
		matchedCards.clear();
		OutsResult royalFlushOut = new OutsResult(HandType.ROYAL_FLUSH);

		// With a four-card flush draw, each flush out is added to all the cards and kept if the
		// result is a royal flush.
		if (flushOuts != null && !flushOuts.outsList.isEmpty()) {
			for (int i = 0; i < flushOuts.outsList.size(); i++) {
				List<Card> allCardsPlusOneOut = new ArrayList<Card>(allCards);
				allCardsPlusOneOut.add(flushOuts.outsList.get(i));
				Collections.sort(allCardsPlusOneOut, new Comparator<Card>() {
					@Override
					public int compare(Card lhs, Card rhs) {
						if (rhs == null)
							return -1;
						return rhs.compare(lhs);
					}
				});

				if (PokerTypeUtil.isRoyalFlush(allCardsPlusOneOut, null,
						colorCount)) {
					royalFlushOut.outsList.add(flushOuts.outsList.get(i));
				}

			}
		} else {
			// Otherwise, if a flush is already made, each missing card of that suit is added to
			// the flush cards alone and kept when the royal flush found includes a hole card.
			if (PokerTypeUtil.isFlush(allCards, matchedCards, false)) {
				List<Card> flushOut = new ArrayList<Card>();
				for (int i = 14; i > 1; i--) {
					Card newCard = new Card(matchedCards.get(0).color, i);
					if (!matchedCards.contains(newCard)) {
						List<Card> allCardsPlusOneOut = new ArrayList<Card>(
								matchedCards);
						allCardsPlusOneOut.add(newCard);
						Collections.sort(allCardsPlusOneOut,
								new Comparator<Card>() {
									@Override
									public int compare(Card lhs, Card rhs) {
										if (rhs == null)
											return -1;
										return rhs.compare(lhs);
									}
								});
						// Cleared on each loop so that isRoyalFlush fills it with only this
						// candidate's cards.
						flushOut.clear();
						if (PokerTypeUtil.isRoyalFlush(allCardsPlusOneOut,
								flushOut, colorCount)
								&& (flushOut.contains(hand1) || flushOut
										.contains(hand2))) {
							royalFlushOut.outsList.add(newCard);
						}
					}
				}
			}
		}

		if (!royalFlushOut.outsList.isEmpty())
			outs.add(royalFlushOut);
	}

	private void addStraightFlushOuts(List<OutsResult> outs, Card hand1,
			Card hand2, List<Card> comm, List<Card> allCards,
			int colorCount) {
		matchedCards.clear();
		OutsResult straightFlushOut = new OutsResult(HandType.STRAIGHT_FLUSH);

		// Follows the same two routes as addRoyalFlushOuts, but checks with isStraightFlush and
		// the suit grouping from SuitUtil.getColorGroup.
		if (flushOuts != null && !flushOuts.outsList.isEmpty()) {
			for (int i = 0; i < flushOuts.outsList.size(); i++) {
				List<Card> allCardsPlusOneOut = new ArrayList<Card>(allCards);
				allCardsPlusOneOut.add(flushOuts.outsList.get(i));
				Collections.sort(allCardsPlusOneOut, new Comparator<Card>() {
					@Override
					public int compare(Card lhs, Card rhs) {
						if (rhs == null)
							return -1;
						return rhs.compare(lhs);
					}
				});

				if (PokerTypeUtil.isStraightFlush(allCardsPlusOneOut, null,
						SuitUtil.getColorGroup(colorCount))) {
					straightFlushOut.outsList.add(flushOuts.outsList.get(i));
				}

			}
		} else {
			if (PokerTypeUtil.isFlush(allCards, matchedCards, false)) {
				List<Card> straightFlushResult = new ArrayList<Card>();
				for (int i = 14; i > 1; i--) {
					Card newCard = new Card(matchedCards.get(0).color, i);
					if (!matchedCards.contains(newCard)) {
						List<Card> allCardsPlusOneOut = new ArrayList<Card>(
								matchedCards);
						allCardsPlusOneOut.add(newCard);
						Collections.sort(allCardsPlusOneOut,
								new Comparator<Card>() {
									@Override
									public int compare(Card lhs, Card rhs) {
										if (rhs == null)
											return -1;
										return rhs.compare(lhs);
									}
								});
						// Cleared on each loop so that it holds only the straight flush found for
						// this candidate.
						straightFlushResult.clear();
						if (PokerTypeUtil.isStraightFlush(allCardsPlusOneOut,
								straightFlushResult,
								SuitUtil.getColorGroup(colorCount))
								&& (straightFlushResult.contains(hand1) || straightFlushResult
										.contains(hand2))) {
							straightFlushOut.outsList.add(newCard);
						}
					}
				}
			}
		}

		if (!straightFlushOut.outsList.isEmpty())
			outs.add(straightFlushOut);
	}

	// 顺子outs：四张顺子听牌补缺的牌，以及已成顺子两端延伸的牌
	private void addStraightOuts(List<OutsResult> outs, Card holes1,
			Card hole2, List<Card> comm, List<Card> allCards) {

		matchedCards.clear();

		// First route: four cards of a straight, used only when the rank of a hole card is among
		// them.
		if (PokerTypeUtil.hasFourCardStraight(allCards, matchedCards)) {
			OutsResult straightOut = new OutsResult(HandType.STRAIGHT);

			boolean pocketCardInStraightPieces = false;
			for (int i = 0; i < matchedCards.size(); i++) {
				if (matchedCards.get(i).number == holes1.number
						|| matchedCards.get(i).number == hole2.number) {
					pocketCardInStraightPieces = true;
					break;
				}
			}

			// The branches below read matchedCards from the highest card at index 0 to the lowest
			// at the end.
			if (!pocketCardInStraightPieces) {

			} else if (matchedCards.get(matchedCards.size() - 1).number == 3
					&& matchedCards.get(0).number == 14) {
				// The pieces run from 14 down to 3, so rank 2 is the one that fills them, giving
				// four outs.
				for (int i = 0; i < 4; i++) {
					Card card = new Card(i + 1, 2);
					straightOut.outsList.add(card);
				}
			} else if (matchedCards.get(matchedCards.size() - 1).number == 2
					&& matchedCards.get(0).number == 14) {
				// The pieces run from 14 down to 2. Starting after the 14, the first pair of
				// neighbours for which wasOneNumberBigger fails marks the gap; for 14, 5, 3, 2 it
				// fails at 5, and the four 4s are added.
				for (int i = 1; i < matchedCards.size() - 1; i++) {
					if (matchedCards.get(i).wasOneNumberBigger(
							matchedCards.get(i + 1))) {
						continue;
					}
					for (int j = 0; j < 4; j++) {
						Card card = new Card(j + 1, matchedCards.get(i).number
								- 1);
						straightOut.outsList.add(card);
					}
					break;
				}
			} else {
				// The first gap from the top gives the missing rank; for 9, 8, 6, 5 the check
				// fails at 8, and the four 7s are added.
				for (int i = 0; i < matchedCards.size() - 1; i++) {
					if (matchedCards.get(i).wasOneNumberBigger(
							matchedCards.get(i + 1))) {
						continue;
					}
					for (int j = 0; j < 4; j++) {
						Card card = new Card(j + 1, matchedCards.get(i).number
								- 1);
						straightOut.outsList.add(card);
					}
					break;
				}
			}

			if (!straightOut.outsList.isEmpty())
				outs.add(straightOut);

		}

		matchedCards.clear();
		// Second route: a made straight that uses the rank of a hole card can extend at either
		// end.
		if (PokerTypeUtil.isStraight(allCards, matchedCards)) {
			OutsResult straightOut = new OutsResult(HandType.STRAIGHT);

			boolean pocketCardInStraight = false;
			for (int i = 0; i < matchedCards.size(); i++) {
				if (matchedCards.get(i).number == holes1.number
						|| matchedCards.get(i).number == hole2.number) {
					pocketCardInStraight = true;
					break;
				}
			}

			if (!pocketCardInStraight) {

			} else {
				// Adds one rank below the lowest card, with 2 wrapping to 14, unless the lowest is
				// 14, and one rank above the highest unless it is 14. For example, 9 down to 5
				// gives the 4s and the 10s, 8 outs.
				int maxNumber = matchedCards.get(0).number;
				int minNumber = matchedCards.get(matchedCards.size() - 1).number;
				if (minNumber != 14) {
					if (minNumber == 2) {
						minNumber = 14;
					} else {
						minNumber -= 1;
					}
					for (int i = 0; i < 4; i++) {
						Card addCard = new Card(i + 1, minNumber);
						straightOut.outsList.add(addCard);
					}
				}

				if (maxNumber != 14) {
					for (int i = 0; i < 4; i++) {
						Card addCard = new Card(i + 1, maxNumber + 1);
						straightOut.outsList.add(addCard);
					}
				}
			}

			if (!straightOut.outsList.isEmpty())
				outs.add(straightOut);
		}
	}

	private void addThreeOfAKindOuts(List<OutsResult> outs, Card hand1,
			Card hand2, List<Card> comm, List<Card> allCards) {
		matchedCards.clear();

		// Needs exactly one pair and no better made hand.
		if (PokerTypeUtil.isOnePair(allCards, matchedCards, null)
				&& !PokerTypeUtil.isTwoPair(allCards, null, null, null)
				&& !PokerTypeUtil.isThreeOfAKind(allCards, null, null)
				&& !PokerTypeUtil.isFullHouse(allCards, null, null)
				&& !PokerTypeUtil.isFourOfAKind(allCards, null, null)) {

			OutsResult threeOfAKindOuts = new OutsResult(
					HandType.THREE_OF_A_KIND);

			// These are the two pair cards. The outs are the other two suits of their rank, and
			// only when that rank matches a hole card; a hole 7 paired with a board 7 gives the
			// remaining two 7s.
			Card higherCard = matchedCards.get(0);
			Card lowerCard = matchedCards.get(1);

			if (higherCard.number == hand1.number
					|| higherCard.number == hand2.number) {
				for (int i = 0; i < 4; i++) {
					Card card = new Card(1 + i, higherCard.number);
					if (card.color != higherCard.color
							&& card.color != lowerCard.color)
						threeOfAKindOuts.outsList.add(card);
				}
			}

			if (!threeOfAKindOuts.outsList.isEmpty())
				outs.add(threeOfAKindOuts);
		}
	}

	private void addTwoPairOuts(List<OutsResult> outs, Card hand1, Card hand2,
			List<Card> comm, List<Card> allCards) {

		matchedCards.clear();
		if (PokerTypeUtil.isOnePair(allCards, matchedCards, null)
				&& !PokerTypeUtil.isTwoPair(allCards, null, null, null)
				&& !PokerTypeUtil.isThreeOfAKind(allCards, null, null)
				&& !PokerTypeUtil.isFullHouse(allCards, null, null)
				&& !PokerTypeUtil.isFourOfAKind(allCards, null, null)) {

			OutsResult onePairOuts = new OutsResult(HandType.TWO_PAIRS);
			// With a pocket pair, pairing any community card makes two pair, usually 3 outs for
			// each board rank; a flop of three different ranks gives 9.
			if (hand1.number == hand2.number) {

				for (int i = 0; comm != null && i < comm.size(); i++) {
					for (int j = 0; j < 4; j++) {
						Card card = new Card(1 + j, comm.get(i).number);
						if (!allCards.contains(card))
							onePairOuts.outsList.add(card);
					}
				}

			} else if (matchedCards.contains(hand1)
					|| matchedCards.contains(hand2)) { // 底牌有一张匹配
				// Every card outside the pair, including the other hole card, can pair up for two
				// pair, usually 3 outs each.
				for (int i = 0; i < allCards.size(); i++) {
					if (matchedCards.contains(allCards.get(i))) {
						continue;
					}
					for (int j = 0; j < 4; j++) {
						Card card = new Card(j + 1, allCards.get(i).number);
						if (!allCards.contains(card))
							onePairOuts.outsList.add(card);
					}
				}

			} else { // 底牌没有匹配
				// The pair is on the board, so pairing either hole card makes two pair: 3 + 3 = 6
				// outs.
				for (int i = 0; i < 4; i++) {
					Card card = new Card(i + 1, hand1.number);
					if (!allCards.contains(card))
						onePairOuts.outsList.add(card);
				}
				for (int i = 0; i < 4; i++) {
					Card card = new Card(i + 1, hand2.number);
					if (!allCards.contains(card))
						onePairOuts.outsList.add(card);
				}
			}

			if (!onePairOuts.outsList.isEmpty())
				outs.add(onePairOuts);

		}

	}

	/**
	 * Returns null when no hole card and no community card is given; otherwise it returns a list,
	 * which may be empty. colorRules goes through SuitUtil.getColorGroup once here, and that value
	 * is handed to the straight flush and royal flush passes.
	 */
	public List<OutsResult> calculateOuts(Card hand1, Card hand2,
			List<Card> commCards, int colorRules) {
		List<OutsResult> outs = new ArrayList<OutsResult>();
		List<Card> allCards = new ArrayList<Card>();

		if (hand1 != null)
			allCards.add(hand1);
		if (hand2 != null)
			allCards.add(hand2);

		if (commCards == null || commCards.isEmpty()) {
		} else {

			// Sorts the caller's commCards in place, with the arguments swapped relative to
			// Card.compare; when the right-hand card is null, the left one sorts first.
			Collections.sort(commCards, new Comparator<Card>() {
				@Override
				public int compare(Card lhs, Card rhs) {
					if (rhs == null)
						return -1;
					return rhs.compare(lhs);
				}
			});

			allCards.addAll(commCards);

		}

		if (allCards.isEmpty())
			return null;

		Collections.sort(allCards, new Comparator<Card>() {
			@Override
			public int compare(Card lhs, Card rhs) {
				if (rhs == null)
					return -1;
				return rhs.compare(lhs);
			}
		});

		addTwoPairOuts(outs, hand1, hand2, commCards, allCards);
		addThreeOfAKindOuts(outs, hand1, hand2, commCards, allCards);
		addStraightOuts(outs, hand1, hand2, commCards, allCards);
		addFlushOuts(outs, hand1, hand2, commCards, allCards);
		addFullHouseOuts(outs, hand1, hand2, commCards, allCards);
		addFourOfAKindOuts(outs, hand1, hand2, commCards, allCards);
		addStraightFlushOuts(outs, hand1, hand2, commCards, allCards,
				SuitUtil.getColorGroup(colorRules));
		addRoyalFlushOuts(outs, hand1, hand2, commCards, allCards,
				SuitUtil.getColorGroup(colorRules));


		// outsCount is set only here, after every pass has finished; a card listed under two hand
		// types counts in each of them.
		for (int i = 0; i < outs.size(); i++) {
			OutsResult out = outs.get(i);
			out.outsCount = out.outsList.size();
		}

		return outs;
	}

}
