/*
 * Plain holder for one replayed action: the event type id, the acting actor id and the chip
 * amount.
 */
package com.quanetec.beatpoker.core.data.replay;

public class ReplayEvent {

    public int eventId;
    public String actorId;
    public int chipCount;


    @Override
    public String toString() {
        return "ReplayEvent{" +
                "eventId=" + eventId +
                ", actorId='" + actorId + '\'' +
                ", chipCount=" + chipCount +
                '}';
    }
}
