package com.quanetec.beatpoker.core.listener;

import com.quanetec.beatpoker.core.state2.StateEvent;

/**
 * Pairs dispatching a state event with registering the ActionListener.
 */
public interface TableListener {
    void setActionListener(ActionListener mActionListener);

    void dispatchEvent(StateEvent event);
}
