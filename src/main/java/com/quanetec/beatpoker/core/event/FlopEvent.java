/*
 * State event with type 12, the same code FlopState returns.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.state2.StateEvent;

public class FlopEvent extends StateEvent {
    public FlopEvent() {
        super(12);
    }
}
