/*
 * Sets a PassiveRobot with id 1 and empty other arguments to the OUT status and logs what
 * getActorState then returns; nothing is asserted.
 */
package com.quanetec.beatpoker.test;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.robot.PassiveRobot;
import com.quanetec.beatpoker.core.rules.PokerConstants;

public class ActorStateTest {
    private static final String TAG = "ActorTest";
    public void testActorState(){
        Actor actor = new PassiveRobot(String.valueOf(1),  "", "");
        actor.setActorState(PokerConstants.PlayerStatus.OUT);
        Logger.log(TAG,"ActorState :" + actor.getActorState());
    }
}
