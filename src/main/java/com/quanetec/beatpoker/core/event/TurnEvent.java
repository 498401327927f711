/*
 * State event with type 13, the same code TurnState returns.
 */
package com.quanetec.beatpoker.core.event;

import com.quanetec.beatpoker.core.state2.StateEvent;

public class TurnEvent extends StateEvent {
    public TurnEvent() {
        super(13);
    }
}
