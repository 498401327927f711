/*
 * Converts between the engine's RoundEndInfo and the flat RoundEndData bean, replacing Actor
 * objects with actor ids, the hand type with its value and the last stage with its name.
 * toRoundEndData writes empty id lists rather than null ones when the source lists are missing.
 * toRoundEndInfo resolves the ids through ActorRing.getActorById and rebuilds the stage through
 * RoundStageFactory, so the ids only resolve against a ring that holds those actors.
 */
package com.quanetec.beatpoker.core.rules;

import com.quanetec.beatpoker.businessble.bean.RoundEndData;
import com.quanetec.beatpoker.core.data.GameConfig;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.data.poketype.PokerType;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.ActorRing;

import java.util.ArrayList;
import java.util.List;

public class RoundEndConverter {

  public static RoundEndData toRoundEndData(RoundEndInfo roundEndInfo) {
    
      RoundEndData data = new RoundEndData();
      data.winnerActorIdList = new ArrayList<String>();
      if (roundEndInfo.getWinnerActorList() != null) {
          for (int i = 0; i < roundEndInfo.getWinnerActorList().size(); i++) {
              data.winnerActorIdList.add(roundEndInfo
                      .getWinnerActorList()
                      .get(i)
                      .getActorId());
          }
      }
      // A null winning hand type leaves winnerPokerType at its default, which toRoundEndInfo still
      // decodes through HandType.fromValue.
      if (roundEndInfo.getWinnerPokeType() != null) {
          data.winnerPokerType = roundEndInfo
                  .getWinnerPokeType()
                  .getPokerType()
                  .getValue();
      }
      data.potStack = roundEndInfo.getPotStack();
      data.isUserStop = roundEndInfo.isUserStop();
      data.needShowCard = roundEndInfo.isNeedShowCard();
      data.lastRoundShowDownActorIdList = new ArrayList<String>();
      if (roundEndInfo.getLastRoundShowDownActorList() != null) {
          for (Actor a : roundEndInfo.getLastRoundShowDownActorList()) {
              data.lastRoundShowDownActorIdList.add(a.getActorId());
          }
      }
      // Without a last state lastStateName stays unset; when rebuilding, RoundStageFactory turns
      // any name it does not match into a PreFlopState.
      if (roundEndInfo.getLastState() != null) {
          data.lastStateName = roundEndInfo.getLastState().getName();
      }
      data.liveActorCount = roundEndInfo.getLiveActorCount();
      
      return data;
  }

  /**
   * The first winner id builds the info and any further ids are added as extra winners; a user
   * stop or an empty winner list gives the master's winner-less info.
   */
  public static RoundEndInfo toRoundEndInfo(RoundEndData data, ActorRing ring, GameConfig cfg) {

    // The user-stop check comes first, so a stopped round yields the no-argument info even when
    // winners were recorded.
    if (data.isUserStop) {
      return new RoundEndInfo();
    }
    if (data.winnerActorIdList.isEmpty()) {
      return new RoundEndInfo(data.liveActorCount);
    }
    Actor a = ring.getActorById(data.winnerActorIdList.get(0));
    PokerType pokeType = new PokerType(PokerConstants.HandType.fromValue(data.winnerPokerType));
    List<Actor> showDownActors = new ArrayList<Actor>();
    for (String id : data.lastRoundShowDownActorIdList) {
      showDownActors.add(ring.getActorById(id));
    }
    RoundEndInfo roundEndInfo = new RoundEndInfo(a, pokeType, data.needShowCard, showDownActors);
    // Index 0 already went into the constructor, so the loop starts at 1.
    for (int i = 1; i < data.winnerActorIdList.size(); i++) {
      roundEndInfo.addWinnerActor(ring.getActorById(data.winnerActorIdList.get(i)));
    }

    roundEndInfo.setLastState(RoundStageFactory.createStage(data.lastStateName, cfg));
    roundEndInfo.setPotStack(data.potStack);
    roundEndInfo.setLiveActorCount(data.liveActorCount);

    return roundEndInfo;
  }

}
