/*
 * Holds the shared Rule cache and the JSON parsing and validation used by the asset and file
 * loaders. parseRule turns the round files and three catalogs into one Rule, stored in the
 * volatile mRule. checkRule then walks every strategy entry of each round and compares its
 * conditions and actions with the catalog files, returning the first failure message or null.
 * Subclasses supply the JSON text and decide what a failure means, and clear drops the cache so
 * that the next load parses again.
 */
package com.quanetec.beatpoker.robotstrategy.rules;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quanetec.beatpoker.robotstrategy.model.RoundFlop;
import com.quanetec.beatpoker.robotstrategy.model.RoundPreFlop;
import com.quanetec.beatpoker.robotstrategy.model.RoundRiver;
import com.quanetec.beatpoker.robotstrategy.model.RoundTurn;
import com.quanetec.beatpoker.robotstrategy.model.Rule;
import com.quanetec.beatpoker.robotstrategy.model.RuleAction;
import com.quanetec.beatpoker.robotstrategy.model.RuleChipCountRange;
import com.quanetec.beatpoker.robotstrategy.model.RuleHoleCards;
import com.quanetec.beatpoker.robotstrategy.model.RulePokerType;
import com.quanetec.beatpoker.robotstrategy.model.RulePosition;
import com.quanetec.beatpoker.robotstrategy.model.RuleRate;
import com.quanetec.beatpoker.robotstrategy.model.RuleRole;
import com.quanetec.beatpoker.robotstrategy.model.entry.CombineStrategyEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.ExecutionEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.StrategyEntry;

import java.util.List;

public class RuleSerializer implements RuleProvider {

    private static final String LOG_TAG = "[BP]Serializer";

    /**
     * Declared volatile so a rule assigned on one thread is visible to threads that read getRule
     * without a lock.
     */
    protected volatile Rule mRule;

    @Override
    public Rule getRule() {
        return mRule;
    }

    @Override
    public void clear() {
        // After this, parseRule and loadRules no longer return early and will rebuild the rule.
        mRule = null;
    }

    protected String checkRule(String ruleActionJson, String ruleConditionJson,
                               String ruleExecutionJson, String ruleHoleCardsJson,
                               String rulePokerTypeJson, String rulePositionJson,
                               String ruleRateJson, String ruleRoleJson) {

        // Reads the field once, so the whole check works on one rule even if clear runs in the
        // meantime.
        Rule rule = mRule;
        if (rule == null) {
            return "checkRule mRule empty";
        }

        // These catalogs are parsed from their own JSON here, separately from the instances held
        // in the Rule.
        RuleAction ruleAction = JSON.parseObject(ruleActionJson, RuleAction.class);
        RuleHoleCards ruleHoleCards = JSON.parseObject(ruleHoleCardsJson, RuleHoleCards.class);
        RulePokerType rulePokerType = JSON.parseObject(rulePokerTypeJson, RulePokerType.class);
        RulePosition rulePosition = JSON.parseObject(rulePositionJson, RulePosition.class);
        RuleRate ruleRate = JSON.parseObject(ruleRateJson, RuleRate.class);
        RuleRole ruleRole = JSON.parseObject(ruleRoleJson, RuleRole.class);

        // Rounds are checked in the order river, turn, flop, preflop, and the first non-empty
        // reason ends the check.
        String checkRiverFailReason = checkStrategyEntries("river", rule.getRoundRiver().getRiver(),
                ruleAction, ruleHoleCards, rulePokerType, rulePosition);

        if (!TextUtils.isEmpty(checkRiverFailReason)) {
            return checkRiverFailReason;
        }

        String checkTurnFailReason = checkStrategyEntries("turn", rule.getRoundTurn().getTurn(),
                ruleAction, ruleHoleCards, rulePokerType, rulePosition);
        if (!TextUtils.isEmpty(checkTurnFailReason)) {
            return checkTurnFailReason;
        }


        String checkFlopFailReason = checkStrategyEntries("flop", rule.getRoundFlop().getFlop(),
                ruleAction, ruleHoleCards, rulePokerType, rulePosition);

        if (!TextUtils.isEmpty(checkFlopFailReason)) {
            return checkFlopFailReason;
        }

        String checkPreFlopFailReason = checkStrategyEntries("preflop", rule.getRoundPreFlop().getPreFlop()
                , ruleAction, ruleHoleCards, rulePokerType, rulePosition);

        if (!TextUtils.isEmpty(checkPreFlopFailReason)) {
        }

        // Reaching this line means the other three rounds passed, so the preflop result, null on
        // success, is the overall result.
        return checkPreFlopFailReason;
    }

    /**
     * state serves only as a round label in the failure messages.
     */
    protected String checkStrategyEntries(String state, List<CombineStrategyEntry> strategyList,
                                          RuleAction ruleAction, RuleHoleCards ruleHoleCards,
                                          RulePokerType rulePokerType, RulePosition rulePosition) {
        for (CombineStrategyEntry combineStrategyEntry : strategyList) {
            // Null combined entries and null strategies are skipped, not treated as failures.
            if (combineStrategyEntry == null) {
                continue;
            }
            for (StrategyEntry strategyEntry : combineStrategyEntry.getStrategy()) {
                if (strategyEntry == null) {
                    continue;
                }
                // Each condition field is checked against its catalog: showdown cards and board
                // against the poker-type rules, opponent action against the action list, and own
                // position and hole cards against their catalogs. The first mismatch returns a
                // message naming the field and the round.
                if (strategyEntry.getCondition() != null) {
                    if (!rulePokerType.check(strategyEntry.getCondition().getShowdownCards())) {
                        return "getShowdownCards check false getShowdownCards:"
                                + strategyEntry.getCondition().getShowdownCards() + " state:" + state;
                    }
                    if (!rulePokerType.check(strategyEntry.getCondition().getBoard())) {
                        return "rulePokeType check false getBoard:" + strategyEntry.getCondition().getBoard() + " state:" + state;
                    }
                    if (!ruleAction.check(strategyEntry.getCondition().getOpponentAction())) {
                        return "ruleAction check false getOpponentAction:" + strategyEntry.getCondition().getOpponentAction() + " state:" + state;
                    }
                    if (!rulePosition.check(strategyEntry.getCondition().getSelfPosition())) {
                        return "rulePosition check false getSelfPosition:" + strategyEntry.getCondition().getSelfPosition() + " state:" + state;
                    }
                    if (!ruleHoleCards.check(strategyEntry.getCondition().getSelfHoleCards())) {
                        return "ruleHoleCards check false getSelfHoleCards:" + strategyEntry.getCondition().getSelfHoleCards() + " state:" + state;
                    }
                }
                if (strategyEntry.getExecution() != null) {
                    // rateCheck adds up the rate of every execution choice in this entry.
                    int rateCheck = 0;
                    List<ExecutionEntry> executionEntryList = strategyEntry.getExecution();
                    for (ExecutionEntry executionEntry : executionEntryList) {
                        if (!ruleAction.check(executionEntry.getAction())) {
                            return "ruleAction check false getAction:" + executionEntry.getAction() + " state:" + state;
                        }
                        rateCheck += executionEntry.getRate();
                    }
                    // 各行为概率之和必须为 100
                    if (rateCheck != 100) {
                        // For example, rates 30, 50 and 20 sum to 100 and pass, while 30 and 50
                        // give rateTotal:80 and fail. An empty execution list sums to 0 and also
                        // fails.
                        return "ruleAction rate check false rateTotal:" + rateCheck + " strategyEntry:" + strategyEntry + " state:" + state;
                    }
                }
            }
        }
        // null means every entry of this round passed.
        return null;
    }

    protected Rule parseRule(String preFlopJson, String flopJson, String turnJson, String riverJson,
                             String ruleHoleCardsJson,String ruleChipCountRangeJson ,String rulePokerTypeJson) {
        // An existing rule is returned as it is, so the JSON arguments are ignored until clear
        // runs.
        if (mRule != null) {
            return mRule;
        }
        RoundPreFlop roundPreFlop = JSON.parseObject(preFlopJson, RoundPreFlop.class);
        RoundFlop roundFlop = JSON.parseObject(flopJson, RoundFlop.class);
        RoundTurn roundTurn = JSON.parseObject(turnJson, RoundTurn.class);
        RoundRiver roundRiver = JSON.parseObject(riverJson, RoundRiver.class);
        RuleHoleCards ruleHoleCards = JSON.parseObject(ruleHoleCardsJson, RuleHoleCards.class);
        // The hole-cards catalog gets its parse() step here, before it is stored in the Rule.
        ruleHoleCards.parse();
        RuleChipCountRange ruleChipCountRange = JSON.parseObject(ruleChipCountRangeJson, RuleChipCountRange.class);
        RulePokerType rulePokerType = JSON.parseObject(rulePokerTypeJson, RulePokerType.class);
        // mRule is assigned only after all seven JSON texts have parsed, so a parse exception
        // leaves the cache empty and a later call tries again.
        mRule = new Rule(roundPreFlop, roundFlop, roundTurn, roundRiver, ruleHoleCards,ruleChipCountRange,rulePokerType);
        return mRule;
    }
}
