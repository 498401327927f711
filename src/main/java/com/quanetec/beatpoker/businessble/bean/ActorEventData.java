/*
 * Records one actor's action as an int event code, a chip count and a flag. It is the
 * response_action data type and the argument of GameListener.onActionResponse and
 * TableListener.onActorEvent.
 */
package com.quanetec.beatpoker.businessble.bean;

public class ActorEventData {
    public String actorId;
    public int eventId;
    public int chipCount;
    public boolean biggerThanBet;
    public ActorEventData(){}
    public ActorEventData(String actorId,int eventId, int chipCount, boolean biggerThanBet) {
        this.actorId = actorId;
        this.eventId = eventId;
        this.chipCount = chipCount;
        this.biggerThanBet = biggerThanBet;
    }
}
