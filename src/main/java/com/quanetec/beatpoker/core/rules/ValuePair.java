/*
 * Pairs an int code with a name; ResultCallback.onError receives one as its error.
 */
package com.quanetec.beatpoker.core.rules;

public class ValuePair {
    protected int value;
    protected String name;

    public ValuePair(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
