/*
 * Chooses a robot's poker action from a JSON-derived rule set. The rule is asked for the strategy
 * entry that matches the croupier, state and bot, and an optional StrategyMixer may reshape that
 * entry's action rates. A random draw then walks the cumulative rates to pick one entry, and a
 * compound action name is resolved by whether the bet tracker has a current actor. The chip amount
 * comes from the rule and becomes an all-in once it reaches the bot's total chips. When nothing
 * matches, the bot folds or checks, the miss is logged, and debug mode throws.
 */
package com.quanetec.beatpoker.robotstrategy.b;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.core.data.Execution;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.role.robot.RobotPolicy;
import com.quanetec.beatpoker.core.rules.PokerConstants;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.robotstrategy.c.RobotExecution;
import com.quanetec.beatpoker.robotstrategy.d.StrategyMixer;
import com.quanetec.beatpoker.robotstrategy.model.Rule;
import com.quanetec.beatpoker.robotstrategy.model.entry.ExecutionEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.StrategyEntry;

import java.util.List;

public class JsonBasedStrategy implements RobotPolicy {
    private static final String TAG = "[BP]JsonBasedStrategy";
    protected Rule rule;
    protected StrategyMixer mixer;
    private static final float BASE_WEIGHT = 0.5f;
    private static final float MAX_WEIGHT = 3f;

    /**
     * Both rule sets come from StrategyProvider's lazy getters, so if init's background warm-up
     * has not finished, the first construction loads the rule file on the calling thread.
     */
    public JsonBasedStrategy(int robotType, StrategyMixer mixer) {
        //robot type 3 uses the second rule set
        if (robotType == 3) {
            rule = StrategyProvider.getAltRules().getRule();
        } else {
            rule = StrategyProvider.getDefaultRules().getRule();
        }
        this.mixer = mixer;
    }

    @Override
    public Execution plan(BaseCroupier croupier, State state, Actor bot) {
        RobotExecution robotExecution = new RobotExecution();

        // May return null when no condition matches; the action then stays 0 and the fallback and
        // error logging below take over.
        StrategyEntry strategyEntry = rule.findExecution(croupier, state, bot);

        // Rates are treated as adjacent slices of the draw's range: with rates 30, 50 and 20, a
        // draw of 45 falls in the second slice, [30, 80).
        int randomNumber = RandomUtils.nextInt(100);
        if (strategyEntry != null) {
            List<ExecutionEntry> mixedExecutionEntryList = strategyEntry.getExecution();
            if (mixer != null) {
                // The mixed list replaces the rule's list for the draw only; its rates need not
                // add up to 100 after clamping, and a draw past the last slice leaves no entry
                // picked.
                mixedExecutionEntryList = mixer.mixExecution(state, strategyEntry);
            }
            Logger.debug(TAG, "mixStrategy randomNumber:" + randomNumber + " original:" + strategyEntry.getExecution() + " last:" + mixedExecutionEntryList);
            int totalRate = 0;
            for (ExecutionEntry executionEntry : mixedExecutionEntryList) {
                // Half-open test, so a draw equal to the running total belongs to the next entry
                // and each value hits at most one slice.
                if (randomNumber >= totalRate && randomNumber < totalRate + executionEntry.getRate()) {
                    String action = executionEntry.getAction();
                    //deal with check||call
                    if (executionEntry.getAction().contains("||") && executionEntry.getAction().contains("check") && executionEntry.getAction().contains("call")) {
                        // A non-null current actor on the bet tracker selects call; null selects
                        // check.
                        if (croupier.getBetTracker().getCurrentActor() != null) {
                            action = "call";
                        } else {
                            action = "check";
                        }
                    } else if (executionEntry.getAction().contains("||") && executionEntry.getAction().contains("bet") && executionEntry.getAction().contains("raise")) {
                        // The test is the reverse of its neighbours: a null current actor gives
                        // bet, a non-null one gives raise.
                        if (croupier.getBetTracker().getCurrentActor() == null) {
                            action = "bet";
                        } else {
                            action = "raise";
                        }
                    } else if (executionEntry.getAction().contains("||") && executionEntry.getAction().contains("check") && executionEntry.getAction().contains("fall")) {
                        if (croupier.getBetTracker().getCurrentActor() != null) {
                            action = "fall";
                        } else {
                            action = "check";
                        }
                    }
                    // parseAction turns the resolved name into the numeric id; an id of 0 is read
                    // below as "no entry chosen".
                    robotExecution.setActionId(PokerConstants.ActionType.parseAction(action).getValue());
                    // Recording both entries lets LinearLearnStrategy.updateLearnedRates later
                    // credit or penalise exactly the action that was drawn.
                    robotExecution.setStrategyEntry(strategyEntry);
                    robotExecution.setExecutionEntry(executionEntry);
                    break;
                }
                // Running lower bound of the next entry's slice.
                totalRate += executionEntry.getRate();
            }
        }
        if (robotExecution.getActionId() != 0) {
            // The rule works out the amount for the chosen action id.
            robotExecution.setChipCount(rule.getActionChipCount(croupier, bot, robotExecution.getActionId()));
            //todo 这种逻辑不能超过玩家的筹码
            if (robotExecution.getChipCount() >= croupier.getTotalChips(bot)) {
                // An amount at or above the bot's whole stack becomes all-in for exactly that
                // stack, e.g. a rule amount of 500 against 300 chips gives all-in for 300.
                robotExecution.setActionId(PokerConstants.ActionType.ACTION_ALLIN.getValue());
                robotExecution.setChipCount(croupier.getTotalChips(bot));
            }
        } else {
            // With a bet to answer the bot folds, otherwise (its own big blind included) it checks for free.
            if (croupier.getBetTracker().getCurrentActor() != null && croupier.getBetTracker().getCurrentActor() != bot) {
                // The bot's own entry as current actor counts as no bet to answer, which leads to
                // a check.
                robotExecution.setActionId(PokerConstants.ActionType.ACTION_FALL.getValue());
            } else {
                robotExecution.setActionId(PokerConstants.ActionType.ACTION_CHECK.getValue());
            }
            Logger.error("[BP]ActorAction", "not match any action card1:" + bot.getHandCard1() + " card2:" + bot.getHandCard2() + " table cards:" + croupier.getPot().getCards() + " state:" + state);
            if (AppGlobals.isDebugMode()) {
                // Only in debug mode does a miss stop play; in release the fold or check above is
                // returned.
                throw new IllegalArgumentException("not match any action actor:" + bot + "\n\n table cards:" + croupier.getPot().getCards()
                        + "\n\n state:" + state + "\n\n bb actor:" + croupier.getSeats().getSecondNextActor()
                        + "\n\n getCurStateRecord:" + croupier.getBetTracker().getRecords());
            }
        }
        // A null entry also left the action at 0, so this case logs both the missing action and
        // the missing condition.
        if (strategyEntry == null) {
            Logger.error("[BP]ActorAction", "not match any condition card1:" + bot.getHandCard1() + " card2:" + bot.getHandCard2() + " table cards:" + croupier.getPot().getCards() + " state:" + state);
            if (AppGlobals.isDebugMode()) {
                throw new IllegalArgumentException("not match any condition actor:" + bot + "\n\n table cards:" + croupier.getPot().getCards()
                        + "\n\n state:" + state + "\n\n bb actor:" + croupier.getSeats().getSecondNextActor()
                        + "\n\n getCurStateRecord:" + croupier.getBetTracker().getRecords());
            }
        } else {
            Logger.debug("[BP]ActorAction", "find  random:" + randomNumber + " roal execution:" + robotExecution
                    + " \ncondition:" + strategyEntry.getCondition()
                    + " \nstrategy execution:" + strategyEntry.getExecution()
                    + " \nActor:" + bot + " \ntableCardList:" + croupier.getPot().getCards()
            );
        }
        // In the fallback path the strategy and execution entries stay null, which makes the
        // learner skip this action.
        return robotExecution;
    }

}
