/*
 * Adjusts rule-file action rates by learned offsets kept per robot type in a Room database.
 * mixExecution deep-copies a strategy entry's actions and adds each action's stored offset, keyed
 * by robot type, state name, condition text and action. Offsets beyond ±100 are scaled down, each
 * rate is clamped to 5..95, and the list is sorted. learn queues updateLearnedRates on a thread
 * pool, which replays a hand's ActionContexts and nudges the stored offsets according to
 * strategyDirect. The database is static and shared by every instance, and it is built on first
 * construction from StrategyProvider's context.
 */
package com.quanetec.beatpoker.robotstrategy.d;

import androidx.room.Room;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.concurrent.TaskRunner;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.robotstrategy.b.StrategyProvider;
import com.quanetec.beatpoker.robotstrategy.c.ActionContext;
import com.quanetec.beatpoker.robotstrategy.c.RobotExecution;
import com.quanetec.beatpoker.robotstrategy.learn.model.LearnStrategyDao;
import com.quanetec.beatpoker.robotstrategy.learn.model.LearnStrategyDatabase;
import com.quanetec.beatpoker.robotstrategy.learn.model.LearnStrategyEntity;
import com.quanetec.beatpoker.robotstrategy.model.entry.ConditionEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.ExecutionEntry;
import com.quanetec.beatpoker.robotstrategy.model.entry.StrategyEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * the method is based on the linear function
 */
public class LinearLearnStrategy implements StrategyMixer {
    private static final String TAG = "[BP]LinearLearnStrategy";
    //the database is shared in the all instances
    protected static volatile LearnStrategyDatabase database;
    //the robot type
    protected int robotType;
    //learn strategy is a shared resource
    //it is not thread safe
    protected LearnStrategyDao learnDao;

    /**
     * Double-checked creation publishes the shared database through the volatile field, so later
     * instances reuse it and only take their own DAO.
     */
    public LinearLearnStrategy(int robotType) {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = Room.databaseBuilder(StrategyProvider.getContext(), LearnStrategyDatabase.class, "linear_strategy")
                            .build();
                }
            }
        }
        this.robotType = robotType;
        this.learnDao = database.getLearnStrategyDao();
        Logger.debug(TAG, "create robotType:" + robotType + " mLinearLearnStrategyDao:" + learnDao);
    }

    /**
     * The list is handed to a background task as is, not copied, and that task may remove its last
     * element.
     */
    @Override
    public void learn(final int robotType, final int strategyDirect, final List<ActionContext> actionContextList) {
        //run the task in the background
        TaskRunner.getPool().execute(new Runnable() {
            @Override
            public void run() {
                updateLearnedRates(robotType, strategyDirect, actionContextList);
            }
        });
    }

    @Override
    public List<ExecutionEntry> mixExecution(State state, StrategyEntry strategyEntry) {
        // Rates are changed only on the deepCopy results collected here, not on the objects in
        // strategyEntry's list.
        List<ExecutionEntry> executionEntryList = new ArrayList<ExecutionEntry>();
        for (ExecutionEntry executionEntry : strategyEntry.getExecution()) {
            executionEntryList.add(executionEntry.deepCopy());
        }

        Map<ExecutionEntry, Integer> learnRates = new HashMap<ExecutionEntry, Integer>();
        int totalRate = 0;
        float weight = 1.0f;
        boolean reachMax = false;
        for (ExecutionEntry executionEntry : executionEntryList) {
            // The stored offset for this state, condition and action is added to the rule rate
            // below.
            int learnRate = lookupRate(state, strategyEntry.getCondition(), executionEntry);
            learnRates.put(executionEntry, learnRate);
            totalRate += executionEntry.getRate();
            if (learnRate > 100 || learnRate < -100) {
                reachMax = true;
                // The weight ends up as the smallest 100/|offset| among offsets beyond ±100, so
                // the largest offset scales to exactly ±100 and the others shrink in proportion;
                // offsets 250 and -40 give a weight of 0.4, then 100 and -16.
                float tempWeight = 100 / (float) Math.abs(learnRate);
                if (tempWeight < weight) {
                    weight = tempWeight;
                }
            }
        }

        // The check covers the rule's own rates before any offset; in release mode mixing
        // continues anyway.
        if (totalRate != 100) {
            Logger.error(TAG, "mixStrategy error robottype:" + robotType + " state:" + state + " strategyEntry:" + strategyEntry + " executionEntryList:" + executionEntryList);
            if (AppGlobals.isDebugMode()) {
                throw new IllegalArgumentException("mixStrategy error state:" + state + " strategyEntry:" + strategyEntry + " executionEntryList:" + executionEntryList);
            }
        }

        for (ExecutionEntry executionEntry : executionEntryList) {
            if (reachMax) {
                // The int cast truncates toward zero, so 0.4 × 33 adds 13, not 13.2.
                executionEntry.setRate(executionEntry.getRate() + (int) (learnRates.get(executionEntry) * weight));
            } else {
                executionEntry.setRate(executionEntry.getRate() + learnRates.get(executionEntry));
            }
            // The clamp keeps every action drawable and none certain, but the clamped rates can
            // stop adding up to 100: base 50/50 with offsets +60/0 gives 95/50.
            if (executionEntry.getRate() < 5) {
                executionEntry.setRate(5);
            }
            if (executionEntry.getRate() > 95) {
                executionEntry.setRate(95);
            }
        }
        //sort the entry
        Collections.sort(executionEntryList, new Comparator<ExecutionEntry>() {
            @Override
            public int compare(ExecutionEntry o1, ExecutionEntry o2) {
                return o1.getRate() < o2.getRate() ? -1 : 1;
            }
        });
        return executionEntryList;
    }

    protected int lookupRate(State state, ConditionEntry conditionEntry, ExecutionEntry executionEntry) {
        int rate = learnDao.getRate(robotType, state.getName(), conditionEntry.toString(), executionEntry.getAction());
        Logger.debug(TAG, "findLearnStrategyRate state:" + state + " conditionEntry:" + conditionEntry + " robotAction:" + executionEntry.getAction() + " rate:" + rate);
        return rate;
    }

    //update the learn strategy in the disk
    protected void updateLearnedRates(int robotType, int strategyDirect, List<ActionContext> actionContextList) {
        //noting to learn
        if (actionContextList.isEmpty()) {
            return;
        }
        //drop the trailing action when its action id is 4
        ActionContext lastAction = actionContextList.get(actionContextList.size() - 1);
        if (actionContextList.size() > 1) {
            if (lastAction.getExecution().getActionId() == 4) {
                actionContextList.remove(lastAction);
            }
        }
        for (ActionContext actionContext : actionContextList) {
            // Each recorded execution must be a RobotExecution, as JsonBasedStrategy.plan
            // produces; any other type fails this cast.
            RobotExecution robotExecution = (RobotExecution) actionContext.getExecution();
            ExecutionEntry choosedExecution = robotExecution.getExecutionEntry();
            StrategyEntry strategyEntry = robotExecution.getStrategyEntry();
            // Fallback actions carry no strategy entry and teach nothing.
            if (strategyEntry == null) {
                continue;
            }
            // The chosen action moves by n-1 and each of the other n-1 actions moves by 1 the
            // other way, so one update nets to zero; with 3 actions and direction 1, the chosen
            // one gets +2 and the others -1 each.
            int hitExeNumber = strategyEntry.getExecution().size() - 1;
            int totalNumber = 0;
            for (ExecutionEntry executionEntry : strategyEntry.getExecution()) {
                //find the execution in the disk first
                List<LearnStrategyEntity> entityList = learnDao.findEntries(robotType, actionContext.getState().getName(),
                        strategyEntry.getCondition().toString(), executionEntry.getAction());
                //the rate is increase
                //or the rate is decrease
                if (executionEntry.getAction().equalsIgnoreCase(choosedExecution.getAction())) {
                    Logger.debug(TAG, "learnStrategy hit robotType:" + robotType + " strategyDirect:" + strategyDirect + " entry:" + actionContext
                            + " hitExeNumber:" + hitExeNumber + " missExeNumber:" + "1" + " robotExecution:" + robotExecution + " robotRealExecution:" + choosedExecution + " executionEntry:" + executionEntry + " executionEntryList:" + strategyEntry.getExecution());
                    // Only direction 1 rewards the chosen action; any other value penalises it.
                    if (strategyDirect == 1) {
                        totalNumber += hitExeNumber;
                        // Without a stored row, the first insert sets the offset to the change
                        // itself; otherwise the existing offset is shifted.
                        if (entityList == null || entityList.isEmpty()) {
                            learnDao.insert(robotType, actionContext.getState().getName(),
                                    strategyEntry.getCondition().toString(), executionEntry.getAction(), hitExeNumber);
                        } else {
                            learnDao.increaseRate(hitExeNumber, robotType, actionContext.getState().getName(),
                                    strategyEntry.getCondition().toString(), executionEntry.getAction());
                        }
                    } else {
                        Logger.debug(TAG, "learnStrategy miss robotType:" + robotType + " strategyDirect:" + strategyDirect + " entry:" + actionContext
                                + " hitExeNumber:" + hitExeNumber + " missExeNumber:" + "1" + " robotExecution:" + robotExecution + " robotRealExecution:" + choosedExecution + " executionEntry:" + executionEntry + " executionEntryList:" + strategyEntry.getExecution());
                        totalNumber -= hitExeNumber;
                        if (entityList == null || entityList.isEmpty()) {
                            learnDao.insert(robotType, actionContext.getState().getName(),
                                    strategyEntry.getCondition().toString(), executionEntry.getAction(), -hitExeNumber);
                        } else {
                            learnDao.decreaseRate(hitExeNumber, robotType, actionContext.getState().getName(),
                                    strategyEntry.getCondition().toString(), executionEntry.getAction());
                        }
                    }
                } else {
                    // Actions that were not chosen move opposite to the chosen one, by 1 each.
                    if (strategyDirect == 1) {
                        totalNumber -= 1;
                        if (entityList == null || entityList.isEmpty()) {
                            learnDao.insert(robotType, actionContext.getState().getName(),
                                    strategyEntry.getCondition().toString(), executionEntry.getAction(), -1);
                        } else {
                            learnDao.decreaseRate(1, robotType, actionContext.getState().getName(),
                                    strategyEntry.getCondition().toString(), executionEntry.getAction());
                        }
                    } else {
                        totalNumber += 1;
                        if (entityList == null || entityList.isEmpty()) {
                            learnDao.insert(robotType, actionContext.getState().getName(),
                                    strategyEntry.getCondition().toString(), executionEntry.getAction(), 1);
                        } else {
                            learnDao.increaseRate(1, robotType, actionContext.getState().getName(),
                                    strategyEntry.getCondition().toString(), executionEntry.getAction());
                        }
                    }
                }
            }
            //the hit rate is not equals to 0
            if (totalNumber != 0 && AppGlobals.isDebugMode()) {
                // A nonzero total means the chosen action matched no entry, or more than one, by
                // case-insensitive name; the database writes above have already happened when this
                // throws.
                Logger.error(TAG, "totalNumber not 0 robotType:" + robotType + " strategyDirect:" + strategyDirect + " learnActionRecordList:" + actionContextList);
                throw new IllegalArgumentException("totalNumber not 0 robotType:" + robotType + " strategyDirect:" + strategyDirect + " learnActionRecordList:" + actionContextList);
            }
        }
    }
}
