/*
 * Mutable holder pairing an actor id with that actor's int deep stack value.
 */
package com.quanetec.beatpoker.businessble.bean;

public class ActorDeepStackData {
    public String actorId;
    public int deepStack;

    public ActorDeepStackData(){}
    public ActorDeepStackData(String actorId, int deepStack) {
        this.actorId = actorId;
        this.deepStack = deepStack;
    }
}
