package com.quanetec.beatpoker.robotstrategy.model;

/**
 * Parsed from rule_role.json; RuleSerializer.checkRule reads it but uses none of its contents.
 */
public class RuleRole {
}
