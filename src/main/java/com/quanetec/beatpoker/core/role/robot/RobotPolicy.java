/*
 * Strategy contract: given the croupier, the current state and the acting actor, it returns the
 * Execution that actor should carry out.
 */
package com.quanetec.beatpoker.core.role.robot;

import com.quanetec.beatpoker.core.data.Execution;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state2.State;

public interface RobotPolicy {
    Execution plan(BaseCroupier croupier, State currentState, Actor actor);
}
