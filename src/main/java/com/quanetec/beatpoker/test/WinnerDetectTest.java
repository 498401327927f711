/*
 * Checks the showdown logic: it builds fixed boards and hole cards, asks WinnerResolver.resolve to
 * pick the winners, and asks the detector from DetectorRegistry to classify each hand, for game
 * types 1 to 4. runAllRounds calls runAllChecks once per type, and runAllChecks calls every
 * scenario method with that type in a fixed order. Each scenario fills a board list and a local
 * actor list, resolves the round, then checks who won and which hand types were detected. There is
 * no test framework, so a failed expectation throws IllegalArgumentException, which ends the whole
 * run and skips all later scenarios. The expected hand types treat the first Card argument as the
 * suit and the second as the rank, with 14 ranked above 13.
 */
package com.quanetec.beatpoker.test;

import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.ranking.DetectorRegistry;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.WinnerResolver;
import com.quanetec.beatpoker.core.rules.PokerConstants.HandType;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so each scenario builds its own lists and actors and can run alone, in any order,
 * with any game type; only runAllRounds fixes the types to 1 through 4.
 */
public class WinnerDetectTest {
	
	/**
	 * The board of 3, 4, 5, 2 and 13 holds the run 2-3-4-5 open at both ends. The winner's two 6s
	 * complete 2-3-4-5-6, while the loser holds a pair of 14s next to that run. Unlike most
	 * scenarios this one checks membership in getWinnerActorList instead of the first winner's id,
	 * so a shared pot fails the check just as a wrong winner does.
	 */
	public void testSpecialWinnerStraight1(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(1, 3));
		publicCardList.add(new Card(3, 4));
		publicCardList.add(new Card(1, 5));
		publicCardList.add(new Card(2, 2));
		publicCardList.add(new Card(2, 13));
		// The list is local to this method and is passed to resolve fresh, so nothing carries over
		// from other scenarios.
		List<Actor> actorList = new ArrayList<>();
		Actor winner = new Actor("winnerId");
		// putHandCard stores the two hole cards that later checks read back through getHandCard1
		// and getHandCard2.
		winner.putHandCard(new Card(3, 6), new Card(2, 6));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(3, 14), new Card(2, 14));
		// Clearing a list that was just created has no effect; the same clear-then-add pattern is
		// what resets the list between rounds in the longer methods below.
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		// resolve gets the board, every actor in play and the game type, and returns a
		// RoundEndInfo that holds the winner list used below.
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		// Fails in two cases: the loser appears in the winner list (a shared pot included), or the
		// winner is missing from it.
		if (requestedInfo.getWinnerActorList().contains(loser) || !requestedInfo.getWinnerActorList().contains(winner)) {
			throw new IllegalArgumentException("specialWinnerStraightTest1 detectWinner failed");
		}
	}
	
	/**
	 * Board of 13, 9, 8, 6, 2 with three cards of suit 3. The loser's 2 pairs the board's 2 and
	 * its (3,3) gives it a fourth suit-3 card, one short of a flush. The winner's 9 pairs the
	 * board's 9, and its (3,9) likewise leaves it with four suit-3 cards. Both are ONE_PAIR, and
	 * the pair of 9s must beat the pair of 2s. The loser is added first, so the expected winner is
	 * not simply the first actor in the list.
	 */
	protected void testOnePairKickerWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(1, 13));
		publicCardList.add(new Card(1, 9));
		publicCardList.add(new Card(3, 8));
		publicCardList.add(new Card(3, 6));
		publicCardList.add(new Card(3, 2));
		List<Actor> actorList = new ArrayList<Actor>();
		// 玩家的卡牌
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(3, 3), new Card(2, 2));
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(3, 9), new Card(4, 3));
		actorList.clear();
		actorList.add(loser);
		actorList.add(winner);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		// The first winner is matched by id with equalsIgnoreCase. Every losing actor in this file
		// uses the id "loserId", so the check can tell the winner from a loser but not one loser
		// from another.
		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		// The detector is looked up again for every check and given the two hole cards plus the
		// board; its getPokerType result is compared with the expected constant using != on the
		// returned object.
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		// This check compares the getValue() numbers of the two types rather than the returned
		// objects, but it expects the same thing: the loser must also be ONE_PAIR.
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.ONE_PAIR.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * Board of 12, 13, 11, 7 and 1. The winner's 13 and 12 each pair a board card, giving two
	 * pairs, 13s and 12s. The loser's (1,1) pairs the board's (2,1) and its 4 adds nothing, so it
	 * holds only ONE_PAIR. The winner is added first here, the reverse of the previous scenario.
	 */
	protected void testTwoPairBeatsOnePair(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(1, 12));
		publicCardList.add(new Card(2, 13));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(1, 7));
		publicCardList.add(new Card(2, 1));
		List<Actor> actorList = new ArrayList<Actor>();
		// 玩家的卡牌
		Actor loser = new Actor("loserId");
		// The board's 11, 12 and 13 sit next to no 10, so neither player can form a run from these
		// cards.
		loser.putHandCard(new Card(1, 1), new Card(4, 4));
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(4, 13), new Card(3, 12));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.ONE_PAIR.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * The board is a full house by itself: three 14s and a pair of 9s. The winner's two 12s
	 * replace the 9s as the pair, giving 14s full of 12s. The loser's 11 and 12 pair neither each
	 * other nor the board, so it plays the board's 14s full of 9s. Both hands are FULL_HOUSE, and
	 * the rank of the pair decides the winner.
	 */
	protected void testFullHouseWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(1, 14));
		publicCardList.add(new Card(2, 14));
		publicCardList.add(new Card(3, 14));
		publicCardList.add(new Card(1, 9));
		publicCardList.add(new Card(4, 9));
		List<Actor> actorList = new ArrayList<Actor>();
		// 玩家的卡牌
		Actor loser = new Actor("loserId");
		// The loser's (4,12) matches the winner's 12 in rank only; one 12 is not enough to replace
		// the board's pair of 9s.
		loser.putHandCard(new Card(1, 11), new Card(4, 12));
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(1, 12), new Card(3, 12));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("specialWinnerTest3 detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FULL_HOUSE) {
			throw new IllegalArgumentException("specialWinnerTest3 detectWinner failed");
		}
		// The loser's type must equal FULL_HOUSE by value, which confirms that a hand made
		// entirely from the board is still classified.
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.FULL_HOUSE.getValue()) {
			throw new IllegalArgumentException("specialWinnerTest3 detectWinner failed");
		}
	}
	
	/**
	 * The board of 6, 7, 8, 4 and 5 is the straight 4-5-6-7-8 by itself. The loser's 11 and 13
	 * cannot extend it. The winner's (1,11) and (3,5) add no 9, and (3,5) gives it only four
	 * suit-3 cards, so both players play the board. The names winner and loser are only labels
	 * here: both actors must end up in the winner list.
	 */
	protected void testSplitPotWinners(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 6));
		publicCardList.add(new Card(3, 7));
		publicCardList.add(new Card(3, 8));
		publicCardList.add(new Card(2, 4));
		publicCardList.add(new Card(1, 5));
		List<Actor> actorList = new ArrayList<Actor>();
		// 玩家的卡牌
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(2, 11), new Card(4, 13));
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(1, 11), new Card(3, 5));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		// Throws if either actor is missing, so a resolver that breaks the tie by list order or by
		// hole cards fails here.
		if (!requestedInfo.getWinnerActorList().contains(loser)
				|| !requestedInfo.getWinnerActorList().contains(winner)) {
			throw new IllegalArgumentException("specialWinnerTest4 detectWinner failed");
		}
	}
	
	/**
	 * Board of 9, 5, 11, 14 and 4. The loser's two 6s make a pair of 6s, and its 6 with the
	 * board's 4 and 5 still lacks a 3 or a 7 for a run. The winner's (2,14) pairs the board's 14
	 * while its (4,6) adds no run either. The pair of 14s must win outright, with no shared pot.
	 */
	protected void testLoserNotWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(2, 9));
		publicCardList.add(new Card(4, 5));
		publicCardList.add(new Card(1, 11));
		publicCardList.add(new Card(1, 14));
		publicCardList.add(new Card(3, 4));
		List<Actor> actorList = new ArrayList<Actor>();
		// 玩家的卡牌
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(3, 6), new Card(1, 6));
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(4, 6), new Card(2, 14));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		// Same two-sided check as the split-pot scenario, but inverted: the loser must be absent
		// and the winner present.
		if (requestedInfo.getWinnerActorList().contains(loser)
				|| !requestedInfo.getWinnerActorList().contains(winner)) {
			throw new IllegalArgumentException("specialWinnerTest5 detectWinner failed");
		}
	}
	
	/**
	 * The board holds 11 twice and 9 three times, with (1,9) appearing twice, so the board alone
	 * is 9s full of 11s. Neither loser's cards add an 11 or a 9, so both play that board full
	 * house. The winner's (1,11) makes three 11s next to the three 9s, 11s full of 9s, and must
	 * rank above both. This is the only scenario with three actors in one resolve call.
	 */
	protected void testThreeActorWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(4, 11));
		publicCardList.add(new Card(4, 9));
		publicCardList.add(new Card(1, 9));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(1, 9));
		List<Actor> actorList = new ArrayList<Actor>();
		// 玩家的卡牌
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(4, 3), new Card(4, 7));
		// The id is built as "loserId" plus 2, so this actor's id is "loserId2", distinct from the
		// other loser's.
		Actor loser2 = new Actor("loserId" + 2);
		loser2.putHandCard(new Card(1, 10), new Card(2, 7));
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(1, 14), new Card(1, 11));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		actorList.add(loser2);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		// The message includes the game type and the winner list, so a failure shows which of the
		// four rounds broke and who was chosen.
		if (requestedInfo.getWinnerActorList().contains(loser) || !requestedInfo.getWinnerActorList().contains(winner)) {
			throw new IllegalArgumentException("specialWinnerTestUserReport6 detectWinner failed " + gameType
					+ " getWinnerActorList" + requestedInfo.getWinnerActorList());
		}
	}
	
	/**
	 * Board of 3, 5, 7, 14 and 4. The winner's 6 fills the gap to make the run 3-4-5-6-7, and its
	 * (3,3) also pairs the board's 3. The loser's 7 pairs the board's 7, and its 2 sits beside the
	 * board's 3, 4 and 5 and the 14. The expectation is that the winner's run ranks above whatever
	 * the loser forms from those cards, with no shared pot.
	 */
	protected void testSpecialWinnerUserReport(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 3));
		publicCardList.add(new Card(1, 5));
		publicCardList.add(new Card(1, 7));
		publicCardList.add(new Card(2, 14));
		publicCardList.add(new Card(2, 4));
		List<Actor> actorList = new ArrayList<Actor>();
		// 玩家的卡牌
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(1, 2), new Card(4, 7));
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(3, 6), new Card(3, 3));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		if (requestedInfo.getWinnerActorList().contains(loser) || !requestedInfo.getWinnerActorList().contains(winner)) {
			throw new IllegalArgumentException("specialWinnerTestUserReport6 detectWinner failed " + gameType
					+ " getWinnerActorList" + requestedInfo.getWinnerActorList());
		}
	}
	
	/**
	 * One board (12, 11, 10 of suit 3, plus 6 and 5) is kept for four rounds against the same
	 * winner, whose two 11s plus the board's 11 make three 11s. Each round brings a new loser one
	 * hand type lower than the last: three 10s, then two pair (11s and 6s), then a pair of 11s,
	 * then HIGH_CARD. In the first round both hands are three of a kind, so the set rank, 11
	 * against 10, decides.
	 */
	protected void testThreeOfAKindWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 6));
		publicCardList.add(new Card(4, 5));
		List<Actor> actorList = new ArrayList<Actor>();
		Actor winner = new Actor("winnerId");
		// The winner's 11s are in suits 4 and 2, so it holds only three suit-3 cards and cannot
		// slip into a flush.
		winner.putHandCard(new Card(4, 11), new Card(2, 11));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(1, 10), new Card(4, 10));
		actorList.clear();
		actorList.add(loser);
		actorList.add(winner);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser2 = new Actor("loserId");
		loser2.putHandCard(new Card(1, 11), new Card(1, 6));
		// Without this clear, the previous loser would stay in the list and take part in the next
		// resolve call.
		actorList.clear();
		actorList.add(loser2);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		// (1,11) and (1,6) pair the board's 11 and 6, which gives TWO_PAIRS.
		if (DetectorRegistry.getDetector(gameType).detect(loser2.getHandCard1(), loser2.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser3 = new Actor("loserId");
		loser3.putHandCard(new Card(1, 11), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser3);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		// (1,11) pairs the board's 11; the 8 joins 10-11-12 only with a 9, so the hand stays
		// ONE_PAIR.
		if (DetectorRegistry.getDetector(gameType).detect(loser3.getHandCard1(), loser3.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser4 = new Actor("loserId");
		// (1,4) and (1,8) join the board's 5 and 6 as 4-5-6 and 8, with a gap at 7, and the hand
		// holds only two suit-1 cards, so it is HIGH_CARD.
		loser4.putHandCard(new Card(1, 4), new Card(1, 8));
		actorList.clear();
		actorList.add(loser4);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser4.getHandCard1(), loser4.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * The board has 12, 11 and 10 in suit 3, plus an off-suit 7 and 6. The winner's (3,7) and
	 * (3,5) make the suit-3 flush 12-11-10-7-5; the loser's (3,3) and (3,2) make 12-11-10-3-2.
	 * Both are FLUSH and tie on the top three cards, so the fourth card, 7 against 3, decides.
	 * Later rounds bring losers holding a straight, three 10s, two pair, one pair and high card.
	 */
	protected void testFlushWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 7));
		publicCardList.add(new Card(4, 6));
		List<Actor> actorList = new ArrayList<Actor>();
		Actor winner = new Actor("winnerId");
		// (3,7) also pairs the board's (2,7), but the five suit-3 cards rank higher, so FLUSH is
		// expected.
		winner.putHandCard(new Card(3, 7), new Card(3, 5));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(3, 3), new Card(3, 2));
		actorList.clear();
		actorList.add(loser);
		actorList.add(winner);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser2 = new Actor("loserId");
		// (1,9) and (1,8) with the board's 10, 11 and 12 make 8-9-10-11-12 in mixed suits, so the
		// hand is a STRAIGHT, one step below the winner's flush.
		loser2.putHandCard(new Card(1, 9), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser2);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser2.getHandCard1(), loser2.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser3 = new Actor("loserId");
		// Two 10s plus the board's 10 make three 10s.
		loser3.putHandCard(new Card(1, 10), new Card(2, 10));
		actorList.clear();
		actorList.add(loser3);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser3.getHandCard1(), loser3.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser4 = new Actor("loserId");
		// (1,11) and (1,6) pair the board's 11 and 6, which gives TWO_PAIRS.
		loser4.putHandCard(new Card(1, 11), new Card(1, 6));
		actorList.clear();
		actorList.add(loser4);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser4.getHandCard1(), loser4.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser5 = new Actor("loserId");
		// Only the 11 pairs; the 8 cannot reach 10-11-12 without a 9.
		loser5.putHandCard(new Card(1, 11), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser5);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser5.getHandCard1(), loser5.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser6 = new Actor("loserId");
		// (1,5) and (1,8) join the board's 6 and 7 as 5-6-7-8, which needs a 4 or a 9 to become a
		// run, so the hand is HIGH_CARD.
		loser6.putHandCard(new Card(1, 5), new Card(1, 8));
		actorList.clear();
		actorList.add(loser6);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser6.getHandCard1(), loser6.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * The winner holds (1,10) and (4,10) throughout while the board changes twice. On the first
	 * board (11, 6, 10, 10, 6) the winner has four 10s and the loser's two 6s make four 6s, so
	 * both hands are FOUR_OF_A_KIND and the rank decides. On the second board (12, 11, 10, 10, 6)
	 * the winner keeps four 10s against a full house, flush, straight, set, two pair and one pair
	 * in turn. The third board swaps (2,10) for (2,7), which drops the winner to three 10s.
	 */
	protected void testFourOfAKindWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		List<Actor> actorList = new ArrayList<Actor>();
		Actor winner = new Actor("winnerId");
		// The hole cards are set before the board is filled; order does not matter, because
		// resolve and detect read both only when they are called.
		winner.putHandCard(new Card(1, 10), new Card(4, 10));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 6));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 10));
		publicCardList.add(new Card(4, 6));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(1, 6), new Card(2, 6));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);
		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// The same list object is emptied and refilled, so every later resolve and detect call
		// sees the new board; the first board's 6s are gone, which changes what each later loser
		// can make.
		publicCardList.clear();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 10));
		publicCardList.add(new Card(4, 6));

		Actor loser2 = new Actor("loserId");
		// (1,11) and (1,10) with the board's 11 and two 10s make 10s full of 11s, a FULL_HOUSE
		// below four of a kind.
		loser2.putHandCard(new Card(1, 11), new Card(1, 10));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser2);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser2.getHandCard1(), loser2.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FULL_HOUSE) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser3 = new Actor("loserId");
		// (3,7) and (3,8) bring suit 3 to five cards, 12-11-10-8-7, which is a FLUSH; without a 9
		// they are not a straight flush.
		loser3.putHandCard(new Card(3, 7), new Card(3, 8));
		actorList.clear();
		actorList.add(loser3);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser3.getHandCard1(), loser3.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser4 = new Actor("loserId");
		// (1,9) and (1,8) with 10, 11 and 12 make the straight 8 to 12.
		loser4.putHandCard(new Card(1, 9), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser4);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser4.getHandCard1(), loser4.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser5 = new Actor("loserId");
		// (1,10) and the board's two 10s make three 10s, and the 8 adds nothing.
		loser5.putHandCard(new Card(1, 10), new Card(1, 8));
		actorList.clear();
		actorList.add(loser5);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser5.getHandCard1(), loser5.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser6 = new Actor("loserId");
		// (1,11) pairs the board's 11 alongside the board's pair of 10s, which gives TWO_PAIRS.
		loser6.putHandCard(new Card(1, 11), new Card(1, 8));
		actorList.clear();
		actorList.add(loser6);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser6.getHandCard1(), loser6.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser7 = new Actor("loserId");
		// (1,7) and (1,8) need a 9 to join 10-11-12, so only the board's pair of 10s counts.
		loser7.putHandCard(new Card(1, 7), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser7);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser7.getHandCard1(), loser7.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// The board's (2,10) becomes (2,7), so the winner keeps only (1,10), (4,10) and (3,10);
		// its expected type drops to THREE_OF_A_KIND, as checked below.
		publicCardList.clear();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 7));
		publicCardList.add(new Card(4, 6));

		Actor loser8 = new Actor("loserId");
		// (1,5) and (1,8) with the board's 6 and 7 give 5-6-7-8, which lacks a 4 or 9, so the hand
		// is HIGH_CARD.
		loser8.putHandCard(new Card(1, 5), new Card(1, 8));
		actorList.clear();
		actorList.add(loser8);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser8.getHandCard1(), loser8.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * The expected result here depends on the game type. Board: (3,12), (3,11), (3,10), (2,10) and
	 * (4,6). The winner's (1,11) and (1,10) make 10s full of 11s. The loser holds (3,6) twice,
	 * which gives three 6s with the board's (4,6) and the board's pair of 10s, and also five
	 * suit-3 cards. For types 1 and 3 the loser is classified FULL_HOUSE and 10s full of 11s beats
	 * 6s full of 10s; for every other type it is classified FLUSH and expected to win, so there a
	 * flush ranks above a full house.
	 */
	protected void testFullHouseVsFlush(int gameType) {
		
		List<Card> publicCardList = new ArrayList<>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 10));
		publicCardList.add(new Card(4, 6));
		List<Actor> actorList = new ArrayList<>();
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(1, 11), new Card(1, 10));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(3, 6), new Card(3, 6));
		actorList.clear();
		actorList.add(loser);
		actorList.add(winner);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		// Types 1 and 3 share one set of expectations; the else branch covers every other value,
		// including 2 and 4 from runAllRounds.
		if (gameType == 1 || gameType == 3) {
			if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
					.getPokerType() != HandType.FULL_HOUSE) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
					.getPokerType() != HandType.FULL_HOUSE) {
				throw new IllegalArgumentException("detectWinner failed");
			}
		} else {
			// In this branch the actor named loser is expected to be the first winner, and the
			// detector must report its cards as FLUSH even though they also hold three 6s and a
			// pair.
			if (!"loserId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
					.getPokerType() != HandType.FULL_HOUSE) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
					.getPokerType() != HandType.FLUSH) {
				throw new IllegalArgumentException("detectWinner failed");
			}
		}

		// 玩家的卡牌
		Actor loser2 = new Actor("loserId");
		// (3,7) and (3,8) make only a flush, 12-11-10-8-7, with no full house. This checks the
		// same type-dependent order against a hand that is nothing but a flush.
		loser2.putHandCard(new Card(3, 7), new Card(3, 8));
		actorList.clear();
		actorList.add(loser2);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (gameType == 1 || gameType == 3) {
			if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
					.getPokerType() != HandType.FULL_HOUSE) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(loser2.getHandCard1(), loser2.getHandCard2(), publicCardList)
					.getPokerType() != HandType.FLUSH) {
				throw new IllegalArgumentException("detectWinner failed");
			}
		} else {
			if (!"loserId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
					.getPokerType() != HandType.FULL_HOUSE) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(loser2.getHandCard1(), loser2.getHandCard2(), publicCardList)
					.getPokerType() != HandType.FLUSH) {
				throw new IllegalArgumentException("detectWinner failed");
			}
		}

		// 玩家的卡牌
		Actor loser3 = new Actor("loserId");
		// From this round on no branch is needed: the loser's hand is below a full house in every
		// game type, here a straight from 8 to 12.
		loser3.putHandCard(new Card(1, 9), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser3);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FULL_HOUSE) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser3.getHandCard1(), loser3.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser4 = new Actor("loserId");
		// (1,10) and the board's two 10s make three 10s, and the 8 adds nothing.
		loser4.putHandCard(new Card(1, 10), new Card(1, 8));
		actorList.clear();
		actorList.add(loser4);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FULL_HOUSE) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser4.getHandCard1(), loser4.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser5 = new Actor("loserId");
		// (1,11) pairs the board's 11, and with the board's 10s this gives 11s and 10s, TWO_PAIRS.
		loser5.putHandCard(new Card(1, 11), new Card(1, 8));
		actorList.clear();
		actorList.add(loser5);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FULL_HOUSE) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser5.getHandCard1(), loser5.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser6 = new Actor("loserId");
		// (1,7) and (1,8) lack a 9 to reach 10-11-12, so only the board's pair of 10s counts.
		loser6.putHandCard(new Card(1, 7), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser6);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FULL_HOUSE) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser6.getHandCard1(), loser6.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		publicCardList.clear();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 7));
		publicCardList.add(new Card(4, 6));

		Actor loser7 = new Actor("loserId");
		// (1,5) and (1,8) with the board's 6 and 7 give 5-6-7-8 and no 4 or 9, so the hand is
		// HIGH_CARD, below the winner's two pair.
		loser7.putHandCard(new Card(1, 5), new Card(1, 8));
		actorList.clear();
		actorList.add(loser7);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser7.getHandCard1(), loser7.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * Board of 12, 11, 10, 6 and 5. The winner's (4,2) and (3,9) give 9-10-11-12, which needs an 8
	 * or a 13 to run, and four suit-3 cards, so the best five are 12-11-10-9-6. The loser's (1,4)
	 * and (1,8) give 12-11-10-8-6. Both are HIGH_CARD and tie on the top three cards, so the
	 * fourth card, 9 against 8, decides.
	 */
	protected void testHighCardWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 6));
		publicCardList.add(new Card(4, 5));

		List<Actor> actorList = new ArrayList<Actor>();
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(4, 2), new Card(3, 9));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(1, 4), new Card(1, 8));
		actorList.clear();
		actorList.add(loser);
		actorList.add(winner);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.HIGH_CARD) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		// HIGH_CARD is compared through getValue(), like the other HIGH_CARD checks in this file.
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * Same board as the high-card scenario. The winner's (4,11) and (3,9) make a pair of 11s with
	 * kickers 12, 10 and 9; the loser's (1,11) and (1,3) make a pair of 11s with kickers 12, 10
	 * and 6. The pairs and the first two kickers are equal, so the third kicker, 9 against 6,
	 * decides. A second round then sets the same winner against a plain high card.
	 */
	protected void testOnePairVsHighCard(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 6));
		publicCardList.add(new Card(4, 5));

		List<Actor> actorList = new ArrayList<Actor>();

		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(4, 11), new Card(3, 9));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(1, 11), new Card(1, 3));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser2 = new Actor("loserId");
		// (1,4) and (1,8) pair nothing and leave 4-5-6 and 8 with a gap at 7, which gives
		// HIGH_CARD.
		loser2.putHandCard(new Card(1, 4), new Card(1, 8));
		actorList.clear();
		actorList.add(loser2);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser2.getHandCard1(), loser2.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * The winner's (3,14) and (3,13) complete 10-11-12-13-14 in suit 3 with the board's (3,12),
	 * (3,11) and (3,10), which gives ROYAL_FLUSH. The loser's (3,9) and (3,8) complete 8-12 in the
	 * same suit, which gives STRAIGHT_FLUSH, so the detector must report the 14-high suited run as
	 * its own type. Later rounds set the same winner against four 10s, a full house, flush,
	 * straight, set, two pair, one pair and, after the board change, a high card.
	 */
	protected void testRoyalFlushWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 10));
		publicCardList.add(new Card(4, 6));

		List<Actor> actorList = new ArrayList<Actor>();
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(3, 14), new Card(3, 13));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(3, 9), new Card(3, 8));
		actorList.clear();
		actorList.add(loser);
		actorList.add(winner);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser4 = new Actor("loserId");
		// (1,10) and (4,10) with the board's (3,10) and (2,10) make four 10s.
		loser4.putHandCard(new Card(1, 10), new Card(4, 10));
		actorList.clear();
		actorList.add(loser4);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser4.getHandCard1(), loser4.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser5 = new Actor("loserId");
		// (1,11) and (1,10) with the board's 11 and two 10s make 10s full of 11s.
		loser5.putHandCard(new Card(1, 11), new Card(1, 10));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser5);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser5.getHandCard1(), loser5.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FULL_HOUSE) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser6 = new Actor("loserId");
		// (3,7) and (3,8) give five suit-3 cards with a gap at 9, so the hand is a FLUSH and not a
		// straight flush.
		loser6.putHandCard(new Card(3, 7), new Card(3, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser6);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser6.getHandCard1(), loser6.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser7 = new Actor("loserId");
		// (1,9) and (1,8) with 10-11-12 make the mixed-suit straight 8 to 12.
		loser7.putHandCard(new Card(1, 9), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser7);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser7.getHandCard1(), loser7.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser8 = new Actor("loserId");
		// (1,10) and the board's two 10s make three 10s.
		loser8.putHandCard(new Card(1, 10), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser8);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser8.getHandCard1(), loser8.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser9 = new Actor("loserId");
		// (1,11) pairs the board's 11, which with the board's 10s gives TWO_PAIRS.
		loser9.putHandCard(new Card(1, 11), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser9);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser9.getHandCard1(), loser9.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser10 = new Actor("loserId");
		// Without a 9, (1,7) and (1,8) leave only the board's pair of 10s.
		loser10.putHandCard(new Card(1, 7), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser10);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser10.getHandCard1(), loser10.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// The board's (2,10) becomes (2,7); the winner's royal flush uses only suit-3 cards, which
		// stay, so its expected type stays ROYAL_FLUSH.
		publicCardList.clear();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 7));
		publicCardList.add(new Card(4, 6));

		Actor loser11 = new Actor("loserId");
		// (1,5) and (1,8) with the board's 6 and 7 give 5-6-7-8 and no 4 or 9, so the hand is
		// HIGH_CARD.
		loser11.putHandCard(new Card(1, 5), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser11);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ROYAL_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser11.getHandCard1(), loser11.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * Board: (3,12), (3,11), (3,10), (2,7) and (4,6). The winner's (3,13) and (2,9) make the run 9
	 * to 13 with only four suit-3 cards. The loser's (1,9) and (1,8) make the run 8 to 12. Both
	 * are STRAIGHT, and the higher top card, 13 against 12, decides. The second round sets the
	 * same straight against three 10s and has a different expected winner for game type 2.
	 */
	protected void testStraightWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 7));
		publicCardList.add(new Card(4, 6));

		List<Actor> actorList = new ArrayList<Actor>();
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(3, 13), new Card(2, 9));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(1, 9), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser4 = new Actor("loserId");
		loser4.putHandCard(new Card(1, 10), new Card(2, 10));
		actorList.clear();
		actorList.add(loser4);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		// For type 2 the three 10s are expected to win over the straight, while the detector still
		// reports STRAIGHT and THREE_OF_A_KIND. For every other type the straight wins. The two
		// branches differ only in which id must come first.
		if (gameType == 2) {
			if (!"loserId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
					.getPokerType() != HandType.STRAIGHT) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(loser4.getHandCard1(), loser4.getHandCard2(), publicCardList)
					.getPokerType() != HandType.THREE_OF_A_KIND) {
				throw new IllegalArgumentException("detectWinner failed");
			}
		} else {
			if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
					.getPokerType() != HandType.STRAIGHT) {
				throw new IllegalArgumentException("detectWinner failed");
			}
			if (DetectorRegistry.getDetector(gameType).detect(loser4.getHandCard1(), loser4.getHandCard2(), publicCardList)
					.getPokerType() != HandType.THREE_OF_A_KIND) {
				throw new IllegalArgumentException("detectWinner failed");
			}
		}

		// 玩家的卡牌
		Actor loser5 = new Actor("loserId");
		// (1,11) and (1,6) pair the board's 11 and 6, which gives TWO_PAIRS.
		loser5.putHandCard(new Card(1, 11), new Card(1, 6));
		actorList.clear();
		actorList.add(loser5);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser5.getHandCard1(), loser5.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser6 = new Actor("loserId");
		// (1,11) pairs the board's 11, and the 8 needs a 9 to join 10-11-12, so the hand is
		// ONE_PAIR.
		loser6.putHandCard(new Card(1, 11), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser6);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser6.getHandCard1(), loser6.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser7 = new Actor("loserId");
		// (1,5) and (1,8) with the board's 6 and 7 give 5-6-7-8 and no 4 or 9, so the hand is
		// HIGH_CARD.
		loser7.putHandCard(new Card(1, 5), new Card(1, 8));
		actorList.clear();
		actorList.add(loser7);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser7.getHandCard1(), loser7.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * Board: (3,12), (3,11), (3,10), (2,10) and (4,6). The winner's (3,9) and (3,13) make the
	 * suit-3 run 9 to 13, and the loser's (3,9) and (3,8) make the suit-3 run 8 to 12; both actors
	 * hold (3,9). Both are STRAIGHT_FLUSH, and the higher top card decides; the winner has no 14,
	 * so it is not ROYAL_FLUSH. Later losers step down through four 10s, full house, flush,
	 * straight, set, two pair and one pair, then meet a high card after the board change.
	 */
	protected void testStraightFlushWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 10));
		publicCardList.add(new Card(4, 6));

		List<Actor> actorList = new ArrayList<Actor>();
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(3, 9), new Card(3, 13));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(3, 9), new Card(3, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser4 = new Actor("loserId");
		// (1,10) and (4,10) with the board's two 10s make four 10s, still one type below the
		// winner's straight flush.
		loser4.putHandCard(new Card(1, 10), new Card(4, 10));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser4);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser4.getHandCard1(), loser4.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FOUR_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser5 = new Actor("loserId");
		// (1,11) and (1,10) with the board's 11 and two 10s make 10s full of 11s.
		loser5.putHandCard(new Card(1, 11), new Card(1, 10));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser5);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser5.getHandCard1(), loser5.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FULL_HOUSE) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser6 = new Actor("loserId");
		// (3,7) and (3,8) give five suit-3 cards with a gap at 9, so the hand is a FLUSH and not a
		// straight flush.
		loser6.putHandCard(new Card(3, 7), new Card(3, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser6);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser6.getHandCard1(), loser6.getHandCard2(), publicCardList)
				.getPokerType() != HandType.FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser7 = new Actor("loserId");
		// (1,9) and (1,8) make 8 to 12 in mixed suits, which gives STRAIGHT.
		loser7.putHandCard(new Card(1, 9), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser7);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser7.getHandCard1(), loser7.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser8 = new Actor("loserId");
		// (1,10) and the board's two 10s make three 10s.
		loser8.putHandCard(new Card(1, 10), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser8);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser8.getHandCard1(), loser8.getHandCard2(), publicCardList)
				.getPokerType() != HandType.THREE_OF_A_KIND) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser9 = new Actor("loserId");
		// (1,11) pairs the board's 11, which with the board's 10s gives TWO_PAIRS.
		loser9.putHandCard(new Card(1, 11), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser9);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser9.getHandCard1(), loser9.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser10 = new Actor("loserId");
		// (1,7) and (1,8) leave only the board's pair of 10s, so the hand is ONE_PAIR.
		loser10.putHandCard(new Card(1, 7), new Card(1, 8));
		actorList.clear();
		actorList.add(loser10);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser10.getHandCard1(), loser10.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// The board's (2,10) becomes (2,7); the winner's suit-3 run uses none of the changed card,
		// so STRAIGHT_FLUSH is still expected.
		publicCardList.clear();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 7));
		publicCardList.add(new Card(4, 6));

		Actor loser11 = new Actor("loserId");
		// (1,5) and (1,8) with the board's 6 and 7 give 5-6-7-8 and no 4 or 9, so the hand is
		// HIGH_CARD.
		loser11.putHandCard(new Card(1, 5), new Card(1, 8));
		actorList.clear();
		actorList.add(loser11);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.STRAIGHT_FLUSH) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser11.getHandCard1(), loser11.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * Board of 12, 11, 10, 6 and 5. The winner's (4,12) and (3,6) make 12s and 6s, holding four
	 * suit-3 cards, one short of a flush. The loser's (1,12) and (1,5) make 12s and 5s. Both are
	 * TWO_PAIRS with the same top pair, so the second pair, 6 against 5, decides. Two more rounds
	 * set the winner against one pair and then high card.
	 */
	protected void testTwoPairWinner(int gameType) {

		List<Card> publicCardList = new ArrayList<Card>();
		publicCardList.add(new Card(3, 12));
		publicCardList.add(new Card(3, 11));
		publicCardList.add(new Card(3, 10));
		publicCardList.add(new Card(2, 6));
		publicCardList.add(new Card(4, 5));

		List<Actor> actorList = new ArrayList<Actor>();
		Actor winner = new Actor("winnerId");
		winner.putHandCard(new Card(4, 12), new Card(3, 6));
		Actor loser = new Actor("loserId");
		loser.putHandCard(new Card(1, 12), new Card(1, 5));
		actorList.clear();
		actorList.add(loser);
		actorList.add(winner);
		RoundEndInfo requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser.getHandCard1(), loser.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser2 = new Actor("loserId");
		// (1,11) pairs the board's 11, and the 8 needs a 9 to join 10-11-12, so the hand is
		// ONE_PAIR.
		loser2.putHandCard(new Card(1, 11), new Card(1, 8));
		actorList.clear();
		actorList.add(winner);
		actorList.add(loser2);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser2.getHandCard1(), loser2.getHandCard2(), publicCardList)
				.getPokerType() != HandType.ONE_PAIR) {
			throw new IllegalArgumentException("detectWinner failed");
		}

		// 玩家的卡牌
		Actor loser3 = new Actor("loserId");
		// (1,4) and (1,8) with the board's 5 and 6 give 4-5-6 and 8, a gap at 7, so the hand is
		// HIGH_CARD.
		loser3.putHandCard(new Card(1, 4), new Card(1, 8));
		actorList.clear();
		actorList.add(loser3);
		actorList.add(winner);
		requestedInfo = WinnerResolver.resolve(publicCardList, actorList, gameType);

		if (!"winnerId".equalsIgnoreCase(requestedInfo.getFirstWinnerActor().getActorId())) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(winner.getHandCard1(), winner.getHandCard2(), publicCardList)
				.getPokerType() != HandType.TWO_PAIRS) {
			throw new IllegalArgumentException("detectWinner failed");
		}
		if (DetectorRegistry.getDetector(gameType).detect(loser3.getHandCard1(), loser3.getHandCard2(), publicCardList)
				.getPokerType().getValue() != HandType.HIGH_CARD.getValue()) {
			throw new IllegalArgumentException("detectWinner failed");
		}
	}
	
	/**
	 * Runs the full set for types 1, 2, 3 and 4 in that order. The number is passed unchanged to
	 * WinnerResolver.resolve and DetectorRegistry.getDetector. The first exception stops the run,
	 * so a failure in one type hides the results of every later type.
	 */
	public void runAllRounds() {
		runAllChecks(1);
		runAllChecks(2);
		runAllChecks(3);
		runAllChecks(4);
	}
	
	/**
	 * Calls each scenario once with the given type. Each scenario builds its own lists and actors,
	 * so the order only decides which failure shows up first. Only testFullHouseVsFlush (types 1
	 * and 3 against all others) and testStraightWinner (type 2 against all others) branch on the
	 * type; every other scenario expects the same result for any type.
	 */
	public void runAllChecks(int gameType) {
		testRoyalFlushWinner(gameType);
		testStraightFlushWinner(gameType);
		testFourOfAKindWinner(gameType);
		testFullHouseVsFlush(gameType);
		testFlushWinner(gameType);
		testStraightWinner(gameType);
		testThreeOfAKindWinner(gameType);
		testTwoPairWinner(gameType);
		testOnePairVsHighCard(gameType);
		testHighCardWinner(gameType);
		testOnePairKickerWinner(gameType);
		testTwoPairBeatsOnePair(gameType);
		testFullHouseWinner(gameType);
		testSplitPotWinners(gameType);
		testLoserNotWinner(gameType);
		testSpecialWinnerStraight1(gameType);
		testThreeActorWinner(gameType);
		testSpecialWinnerUserReport(gameType);
	}
}
