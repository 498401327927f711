/*
 * Describes one actor: id, display name, image path, table position and deep stack, in the list
 * sent on notify_all_actor.
 */
package com.quanetec.beatpoker.businessble.bean;

public class ActorData {
    public String actorId;
    public String imgPath;
    public String actorName;
    public int tablePosition;
    public int deepStack;

    public ActorData() {}

    /**
     * The parameter order is id, name, then image path, which differs from the field order, so
     * check the argument positions at each call.
     */
    public ActorData(String actorId, String actorName, String imgPath, int tablePosition, int deepStack) {
        this.imgPath = imgPath;
        this.actorId = actorId;
        this.actorName = actorName;
        this.tablePosition = tablePosition;
        this.deepStack = deepStack;
    }
}
