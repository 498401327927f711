/*
 * State event with type 11, matching the code PreFlopState returns.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.state2.StateEvent;

public class PreFlopEvent extends StateEvent {
    public PreFlopEvent() {
        super(11);
    }
}
