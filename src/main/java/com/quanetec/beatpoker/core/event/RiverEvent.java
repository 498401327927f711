/*
 * State event with type 14, the same code RiverState returns.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.state2.StateEvent;

public class RiverEvent extends StateEvent {
    public RiverEvent() {
        super(14);
    }
}
