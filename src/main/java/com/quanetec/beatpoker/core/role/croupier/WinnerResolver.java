/*
 * Decides the winners of a round from the board cards and the players who have neither folded nor
 * been knocked out, rating each hand with the detector registered for pokerType. A single
 * remaining player wins outright. With several, all are rated and sorted so the first entry is the
 * hand compare ranks highest, and every hand that ties with it is added as a co-winner. The
 * boolean passed to RoundEndInfo is true only when hands were compared.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.ranking.DetectorRegistry;
import com.quanetec.beatpoker.core.ranking.PokerTypeDetector;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WinnerResolver {
	private static final String TAG = "[BP]WinnerHelper";
	
	public static RoundEndInfo resolve(List<Card> flops, List<Actor> actorList, final int pokerType) {
		return resolveWinners(flops, actorList, pokerType);
	}

	protected static RoundEndInfo resolveWinners(List<Card> flops, List<Actor> actorList, final int pokerType) {
		List<Actor> notFallActorList = new ArrayList<Actor>();
		for (Actor actor : actorList) {
			if (!actor.wasFall() && !actor.wasKnockoutState()) {
				notFallActorList.add(actor);
			}
		}
		
		PokerTypeDetector detector = DetectorRegistry.getDetector(pokerType);
		
		if(notFallActorList.isEmpty()) {
			Logger.warn(TAG, "notFallActorList empty actorList:" + actorList);
			// With no one left, the first actor of actorList is reported, so actorList must not be
			// empty.
			return new RoundEndInfo(actorList.get(0), detector.detect(actorList.get(0).getHandCard1(), actorList.get(0).getHandCard2(), flops), false, notFallActorList);
		} else if(notFallActorList.size() == 1) {
			return new RoundEndInfo(notFallActorList.get(0), detector.detect(notFallActorList.get(0).getHandCard1(), notFallActorList.get(0).getHandCard2(), flops), false, notFallActorList);
		} else {
			List<RoundEndInfo> winnerList = new ArrayList<RoundEndInfo>();
			for (Actor actor : notFallActorList) {
				winnerList.add(new RoundEndInfo(actor, detector.detect(actor.getHandCard1(), actor.getHandCard2(), flops), true, notFallActorList));
			}
			// Comparing rhs against lhs reverses the order compare defines; Collections.sort is
			// stable, so equal hands keep their actorList order.
			Collections.sort(winnerList, new Comparator<RoundEndInfo>() {
				@Override
				public int compare(RoundEndInfo lhs, RoundEndInfo rhs) {
					return rhs.getWinnerPokeType().compare(lhs.getWinnerPokeType(), pokerType);
				}
			});
			RoundEndInfo result = winnerList.get(0);
			// Stops at the first weaker hand, relying on the sorted order so that later entries
			// need no check.
			for (int i = 1; i < winnerList.size(); i++) {
				if(result.getWinnerPokeType().compare(winnerList.get(i).getWinnerPokeType(), pokerType) == 0) {
					result.addWinnerActor(winnerList.get(i).getFirstWinnerActor());
				} else {
					break;
				}
			}
			return result;
		}
	}

}
