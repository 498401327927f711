/*
 * Contract for supplying a parsed Rule and for discarding it.
 */
package com.quanetec.beatpoker.robotstrategy.rules;

import com.quanetec.beatpoker.robotstrategy.model.Rule;

public interface RuleProvider {
    Rule getRule();

    void clear();
}
