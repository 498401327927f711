/*
 * Mutable holder pairing an actor id with an integer state code for that actor.
 */
package com.quanetec.beatpoker.businessble.bean;

public class ActorStateData {
    public String actorId;
    public int state;
    public ActorStateData(){}
    public ActorStateData(String actorId, int state) {
        this.actorId = actorId;
        this.state = state;
    }
}
