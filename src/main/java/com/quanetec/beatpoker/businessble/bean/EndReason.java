/*
 * Why a game ended: whether the user stopped it, plus a live actor count. It is sent on game_end.
 */
package com.quanetec.beatpoker.businessble.bean;

public class EndReason {
    public boolean isUserStop;
    public int liveActorCount;

    public EndReason(){}

    public EndReason(boolean isUserStop, int liveActorCount) {
        this.isUserStop = isUserStop;
        this.liveActorCount = liveActorCount;
    }
}
