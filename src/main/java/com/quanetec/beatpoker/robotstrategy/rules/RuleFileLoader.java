/*
 * Loads the robot Rule from a packaged asset: it is AES-decrypted in memory, unzipped for thirteen
 * named JSON entries, stripped of spaces, parsed and checked. loadRules must run before getRule
 * returns anything. Both methods are synchronized on the instance, so a getRule call waits for a
 * load in progress and then sees its result. Once a rule is loaded, further loadRules calls do
 * nothing until clear resets it.
 */
package com.quanetec.beatpoker.robotstrategy.rules;

import android.text.TextUtils;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.security.AesUtils;
import com.quanetec.beatpoker.common.util.AssetUtils;
import com.quanetec.beatpoker.core.rules.ZipUtil;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;
import com.quanetec.beatpoker.robotstrategy.model.Rule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RuleFileLoader extends RuleSerializer {

    public static final String RULES_FILE = "rules.so";
    public static final String RULES2_FILE = "rules2.so";

    @Override
    public synchronized Rule getRule() {
        // Returns null until loadRules has parsed the entries.
        return mRule;
    }

    /**
     * fromDir is used as an asset name; null or empty falls back to RULES_FILE.
     */
    public synchronized void loadRules(String fromDir) {
        if (mRule != null) {
            return;
        }

        if (TextUtils.isEmpty(fromDir)) {
            fromDir = RULES_FILE;
        }

        // The whole asset is decrypted into a byte buffer, which is then wrapped again as a stream
        // for the unzipper.
        ByteArrayOutputStream baos = AesUtils.decryptStream(AssetUtils.openAsset(StrategyProvider.getContext(),fromDir));
        // Only entries with these names are extracted, and the map below is keyed by them.
        Set<String> needEntrySet = new HashSet();
        needEntrySet.add("round_pre_flop.json");
        needEntrySet.add("round_flop.json");
        needEntrySet.add("round_turn.json");
        needEntrySet.add("round_river.json");
        needEntrySet.add("rule_action.json");
        needEntrySet.add("rule_condition.json");
        needEntrySet.add("rule_execution.json");

        needEntrySet.add("rule_hole_cards.json");
        needEntrySet.add("rule_poker_type.json");
        needEntrySet.add("rule_position.json");
        needEntrySet.add("rule_rate.json");
        needEntrySet.add("rule_role.json");
        needEntrySet.add("rule_chip_count_range.json");

        Map<String, String> rules = ZipUtil.unzipEntries(new ByteArrayInputStream(baos.toByteArray()), needEntrySet);

        // Spaces are stripped here just as in the asset loader, so both loaders give the parser
        // the same text.
        String preFlopJson = rules.get("round_pre_flop.json").replace(" ", "");
        String flopJson = rules.get("round_flop.json").replace(" ", "");
        String turnJson = rules.get("round_turn.json").replace(" ", "");
        String riverJson = rules.get("round_river.json").replace(" ", "");

        String ruleActionJson = rules.get("rule_action.json").replace(" ", "");
        String ruleConditionJson = rules.get("rule_condition.json").replace(" ", "");
        String ruleExecutionJson = rules.get("rule_execution.json").replace(" ", "");
        String ruleHoleCardsJson = rules.get("rule_hole_cards.json").replace(" ", "");
        String rulePokerTypeJson = rules.get("rule_poker_type.json").replace(" ", "");
        String rulePositionJson = rules.get("rule_position.json").replace(" ", "");
        String ruleRateJson = rules.get("rule_rate.json").replace(" ", "");
        String ruleRoleJson = rules.get("rule_role.json").replace(" ", "");
        String ruleChipCountRangeJson = rules.get("rule_chip_count_range.json").replace(" ", "");

        // parseRule must come before checkRule, which otherwise reports an empty rule.
        parseRule(preFlopJson, flopJson, turnJson, riverJson, ruleHoleCardsJson,ruleChipCountRangeJson,rulePokerTypeJson);
        String checkRuleFailReason = checkRule(ruleActionJson, ruleConditionJson, ruleExecutionJson,
                ruleHoleCardsJson, rulePokerTypeJson, rulePositionJson, ruleRateJson, ruleRoleJson);

        if (!TextUtils.isEmpty(checkRuleFailReason)) {
            // In debug mode a failed check throws with its reason. Otherwise it returns quietly,
            // and the rule that parseRule assigned stays in place for getRule.
            if (AppGlobals.isDebugMode()) {
                throw new IllegalArgumentException(checkRuleFailReason);
            } else {
                return;
            }
        }

    }
}
