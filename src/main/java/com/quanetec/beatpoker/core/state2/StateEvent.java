/*
 * An event identified only by its integer type. equals and hashCode use the type alone, so two
 * events with the same type are interchangeable as map keys and in comparisons.
 */
package com.quanetec.beatpoker.core.state2;

import java.util.Objects;

public class StateEvent {

    protected int type;

    public StateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateEvent)) {
            return false;
        }
        StateEvent e = (StateEvent) obj;
        return this.type != e.type ? false : true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type);
    }
}
