/*
 * Robot whose decideFold reports a FallEvent for itself every time, ignoring the croupier and
 * state; its constructor names the actor FallRobot.
 */
package com.quanetec.beatpoker.core.role.robot;

import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.state2.State;

public class FallRobot extends BaseRobot {

    public FallRobot(String iconName) {
        super(iconName);
        this.actorName = "FallRobot";
    }


    protected void decideFold(Croupier croupier, State currentState, ActionListener listener) {
        listener.onAction(this, new FallEvent(this));
    }

}
