/*
 * Holds one actor's two cards as CardData values; it is the data type of the actor_card_change
 * builder.
 */
package com.quanetec.beatpoker.businessble.bean;

public class ActorCardData {
    public String actorId;
    public CardData card1;
    public CardData card2;

    public ActorCardData(){}

    public ActorCardData(String actorId, CardData card1, CardData card2) {
        this.actorId = actorId;
        this.card1 = card1;
        this.card2 = card2;
    }
}
