/*
 * Flattens an ActionRecord into plain public fields for replay storage: the actor id plus a
 * ReplayEvent holding the event type, the event's actor id and the chip count.
 */
package com.quanetec.beatpoker.core.data.replay;

import com.quanetec.beatpoker.core.data.ActionRecord;

public class ReplayActionRecord {

    public String actorId;
    public ReplayEvent replayEvent;

    public ReplayActionRecord(){

    }

    @Override
    public String toString() {
        return "ReplayActionRecord{" +
                "actorId='" + actorId + '\'' +
                ", replayEvent=" + replayEvent +
                '}';
    }

    /**
     * Reads the actor from both the record and its event. A null actor or event on either side
     * throws NullPointerException.
     */
    public ReplayActionRecord(ActionRecord actionRecord){
        this.actorId = actionRecord.getActor().getActorId();
        replayEvent = new ReplayEvent();
        replayEvent.eventId = actionRecord.getEvent().getType();
        replayEvent.actorId = actionRecord.getEvent().getActor().getActorId();
        replayEvent.chipCount = actionRecord.getEvent().getChipCount();
    }
}
