/*
 * Mutable holder pairing an actor id with that actor's int bet stack, with an empty constructor
 * and a full one.
 */
package com.quanetec.beatpoker.businessble.bean;

public class ActorBetStackData {
    public String actorId;
    public int betStack;
    public ActorBetStackData(){}
    public ActorBetStackData(String actorId, int betStack) {
        this.actorId = actorId;
        this.betStack = betStack;
    }
}
