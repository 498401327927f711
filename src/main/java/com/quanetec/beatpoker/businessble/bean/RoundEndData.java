/*
 * Round result sent on round_end: winner ids, winning hand type code, live count, showdown ids,
 * pot stack, last state name and flags.
 */
package com.quanetec.beatpoker.businessble.bean;

import java.util.List;

public class RoundEndData {
    public List<String> winnerActorIdList;
    public int winnerPokerType;
    public int liveActorCount;
    public List<String> lastRoundShowDownActorIdList;
    public boolean isUserStop;
    public int potStack;
    public String lastStateName;
    public boolean needShowCard;
}
