/*
 * Base for the machine's states: a named state with enter and activation hooks, event callbacks
 * and a numeric code. Identity comes from the name alone, so StateMachine's transition map treats
 * any two states with equal names as the same key.
 */
package com.quanetec.beatpoker.core.state2;

import android.text.TextUtils;

import com.quanetec.beatpoker.core.role.Actor;

public abstract class State {

    protected String name;

    public State() {
        this("none");
    }

    public State(String name) {
        this.name = name;
    }

    public final void enter() {
        onEnter();
    }

    protected abstract void onEnter();

    public abstract int getCode();

    /**
     * Defaults to unlocked. StatsEventDispatcher and UserStatsManager use the locked flag to
     * choose the pre-flop counting path.
     */
    public boolean isLocked() {
        return false;
    }

    public String getName() {
        return name;
    }

    public abstract void onEvent(StateEvent event);

    public abstract void onActorEvent(Actor actor, StateEvent event);

    protected abstract void onActiveChanged(boolean active);


    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || !(obj instanceof State)) {
            return false;
        }

        State state = (State) obj;

        // Two different subclasses with the same name compare equal, and a null name on this side
        // throws NullPointerException.
        return this.name.equals(state.name);
    }

    @Override
    public int hashCode() {
        // Null and empty names both hash to 0, which stays consistent with equals.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return name.hashCode();
    }

    public final void setActive(boolean active) {
        onActiveChanged(active);
    }

}
