/*
 * Declares an empty class with no fields or methods.
 */
package com.quanetec.beatpoker.robotstrategy.rules;

public class RuleBase {
}
