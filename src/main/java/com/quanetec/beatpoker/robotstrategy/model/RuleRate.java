package com.quanetec.beatpoker.robotstrategy.model;

/**
 * Parsed from rule_rate.json; RuleSerializer.checkRule reads it but uses none of its contents.
 */
public class RuleRate {
}
