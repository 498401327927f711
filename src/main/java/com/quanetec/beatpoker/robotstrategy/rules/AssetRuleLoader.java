/*
 * Builds the robot Rule from thirteen plain JSON assets. The four round strategy files and the
 * catalog files are read and stripped of every space. parseRule then builds mRule from them, and
 * checkRule validates it. The parsed Rule is cached, so once a parse succeeds the assets are no
 * longer read.
 */
package com.quanetec.beatpoker.robotstrategy.rules;

import android.text.TextUtils;

import com.quanetec.beatpoker.common.util.AssetUtils;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;
import com.quanetec.beatpoker.robotstrategy.model.Rule;

public class AssetRuleLoader extends RuleSerializer {

    @Override
    public Rule getRule() {
        // A cached rule is returned without re-reading or re-checking any asset.
        if (mRule != null) {
            return mRule;
        }

        // replace removes every space character, including any inside JSON string values, so no
        // key or value may rely on spaces.
        String preFlopJson = AssetUtils.readAssetText(
                StrategyProvider.getContext(), "round_pre_flop.json").replace(" ", "");

        String flopJson = AssetUtils.readAssetText(
                StrategyProvider.getContext(), "round_flop.json").replace(" ", "");

        String turnJson = AssetUtils.readAssetText(
                StrategyProvider.getContext(), "round_turn.json").replace(" ", "");

        String riverJson = AssetUtils.readAssetText(
                StrategyProvider.getContext(), "round_river.json").replace(" ", "");

        String ruleActionJson = AssetUtils.readAssetText(
                StrategyProvider.getContext(), "rule_action.json").replace(" ", "");

        String ruleConditionJson = AssetUtils.readAssetText(
                StrategyProvider.getContext(), "rule_condition.json").replace(" ", "");

        String ruleExecutionJson = AssetUtils.readAssetText(
                StrategyProvider.getContext(), "rule_execution.json").replace(" ", "");

        String ruleHoleCardsJson = AssetUtils.readAssetText(StrategyProvider.getContext(), "rule_hole_cards.json").replace(" ", "");
        String rulePokerTypeJson = AssetUtils.readAssetText(StrategyProvider.getContext(), "rule_poker_type.json").replace(" ", "");
        String rulePositionJson = AssetUtils.readAssetText(StrategyProvider.getContext(), "rule_position.json").replace(" ", "");
        String ruleRateJson = AssetUtils.readAssetText(StrategyProvider.getContext(), "rule_rate.json").replace(" ", "");
        String ruleRoleJson = AssetUtils.readAssetText(StrategyProvider.getContext(), "rule_role.json").replace(" ", "");

        String ruleChipCountRangeJson = AssetUtils.readAssetText(StrategyProvider.getContext(), "rule_chip_count_range.json").replace(" ", "");
        // parseRule assigns mRule, which checkRule needs; if the order were reversed, checkRule
        // would always report an empty rule.
        parseRule(preFlopJson, flopJson, turnJson, riverJson, ruleHoleCardsJson,ruleChipCountRangeJson,rulePokerTypeJson);
        String checkRuleFailReason = checkRule(ruleActionJson, ruleConditionJson, ruleExecutionJson,
                ruleHoleCardsJson, rulePokerTypeJson, rulePositionJson, ruleRateJson, ruleRoleJson);

        // A failed check returns null, but parseRule has already assigned mRule, so the next call
        // returns that rule from the cache without checking it.
        if (!TextUtils.isEmpty(checkRuleFailReason)) {
            return null;
        }
        return mRule;
    }

}
