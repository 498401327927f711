/*
 * Mutable holder pairing an actor id with an integer state code, with an empty constructor and a
 * full one.
 */
package com.quanetec.beatpoker.businessble.bean;

public class ActionStateData {
    public String actorId;
    public int state;
    public ActionStateData(){}
    public ActionStateData(String actorId, int state) {
        this.actorId = actorId;
        this.state = state;
    }
}
