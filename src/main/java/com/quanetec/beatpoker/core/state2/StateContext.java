/*
 * Empty holder passed to StateMachine.start and kept by event handlers.
 */
package com.quanetec.beatpoker.core.state2;

public class StateContext {
}
