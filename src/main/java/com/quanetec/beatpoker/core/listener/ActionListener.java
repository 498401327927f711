/*
 * Callback that receives an actor together with a state event it produced.
 */
package com.quanetec.beatpoker.core.listener;

import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.state2.StateEvent;

public interface ActionListener {
    void onAction(Actor actor, StateEvent pokerEvent);
}
