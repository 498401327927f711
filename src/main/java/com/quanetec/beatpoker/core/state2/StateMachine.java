/*
 * Drives a set of states through a transition table keyed by source state and event code. start
 * enters the start state, handleEvent passes events to the current state, and transitionState
 * moves along the table or ends the run when no entry matches. stop parks the latest event instead
 * of delivering it, and resume replays it. The listener must be set before start or any finish,
 * since both call it without a null check.
 */
package com.quanetec.beatpoker.core.state2;

import android.util.Log;

import com.quanetec.beatpoker.common.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class StateMachine {

    private static final String TAG = "[BP]StateMachine";

    protected State startState;

    protected State currentState;
    /**
     * Maps source state to event code to target state. Lookups go through State.equals, so states
     * match by name.
     */
    protected Map<State, Map<Integer, State>> transitions = new HashMap<>();
    protected volatile boolean stopped = false;
    /**
     * Starts true so handleEvent ignores events until start is called.
     */
    protected volatile boolean finished = true;
    /**
     * Holds only the latest event received while stopped; a newer event replaces an earlier one.
     */
    protected volatile StateEvent pendingEvent = null;
    protected StateListener listener;


    /**
     * Also registers the start state's first transition. Calling this again replaces the start
     * state and adds another entry.
     */
    public StateMachine setStartState(State state, int event, State target) {
        this.startState = state;
        addTransition(state, event, target);
        return this;
    }


    public StateMachine addTransition(State source, int event, State target) {
        Map<Integer, State> map = transitions.get(source);
        if (map == null) {
            map = new HashMap<>();
            transitions.put(source, map);
        }
        // A second transition for the same source and event replaces the first.
        map.put(event, target);
        return this;
    }

    protected State findTransition(State source, int event) {
        Map<Integer, State> map = transitions.get(source);
        if (map == null) {
            return null;
        }

        return map.get(event);
    }


    public State getCurrentState() {
        return currentState;
    }


    public void handleEvent(StateEvent event) {
        if (stopped) {
            this.pendingEvent = event;
            Log.w(TAG, "handleEvent mIsStopped :" + stopped);
            return;
        }
        if (currentState == null || isFinished()) {
            Log.e(TAG, "handleEvent mCurState empty event:" + event + " isMachineFinished:" + isFinished());
            return;
        }
        currentState.onEvent(event);
    }


    public boolean isFinished() {
        return finished;
    }

    /**
     * Clears the current state and any parked event before notifying the listener, so handleEvent
     * and resume do nothing until start runs again.
     */
    protected void finishState(boolean success, State endState) {
        currentState = null;
        pendingEvent = null;
        finished = true;
        listener.onFinished(success, endState);
    }


    public void stop() {
        stopped = true;
    }


    public void resume() {
        stopped = false;
        if (pendingEvent != null && currentState != null) {
            currentState.onEvent(pendingEvent);
            pendingEvent = null;
        }
    }

    public StateMachine setListener(StateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Resets the flags and the parked event before entering, so a restarted machine begins from
     * the start state with no leftover event.
     */
    public void start(StateContext context) {
        stopped = false;
        finished = false;
        pendingEvent = null;
        currentState = startState;
        listener.onStart();
        currentState.enter();
    }

    public void finish(boolean success) {
        finishState(success, currentState);
    }

    public void transitionState(int event) {
        if (isFinished()) {
            Logger.warn(TAG, "transitionState mIsFinished true");
            return;
        }

        // The current state is deactivated before the lookup, so it gets setActive(false) even
        // when no target exists and the run ends as a failure.
        currentState.setActive(false);
        State nextState = findTransition(currentState, event);
        if (nextState == null) {
            finishState(false, currentState);
        } else {
            currentState = nextState;
            currentState.enter();
        }
    }





    public interface StateListener {

        void onEvent(StateEvent eventPair);

        void onStart();

        void onFinished(boolean success, State endState);
    }
}
