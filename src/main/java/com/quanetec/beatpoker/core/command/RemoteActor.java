/*
 * A timed actor that also keeps the remote host's device name, which MemberGameManager.stopRound
 * uses to disconnect.
 */
package com.quanetec.beatpoker.core.command;

import com.quanetec.beatpoker.core.role.TimedActor;

public class RemoteActor extends TimedActor {

    protected String actionName;

    public RemoteActor(String actorId, String actorName, String imgPath, String actionName, int timeout) {
        super(actorId, actorName, imgPath, timeout);
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

}
