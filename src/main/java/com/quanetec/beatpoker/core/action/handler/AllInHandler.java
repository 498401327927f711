/*
 * Reuses RaiseHandler unchanged, so a code 10 event must be a RaiseEvent carrying a chip count.
 */
package com.quanetec.beatpoker.core.action.handler;

import com.quanetec.beatpoker.core.state2.StateContext;

public class AllInHandler extends RaiseHandler {

    public AllInHandler(StateContext context) {
        super(context);
    }
}
