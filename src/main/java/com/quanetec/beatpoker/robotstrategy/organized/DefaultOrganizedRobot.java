/*
 * Drives a table robot. On each turn, decide asks a RobotPolicy for an Execution, turns its action
 * id into the matching PokerEvent, records the state and execution, and passes the event to the
 * supplied listener. When a round ends, onRoundFinish gives copies of those records to the
 * learning module, if one exists, with a code saying whether this robot won, and then empties the
 * list for the next round. The policy and learner are built lazily on the first decision, so the
 * robot type and learning flag must already be set by the constructor.
 */
package com.quanetec.beatpoker.robotstrategy.organized;

import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.BetEvent;
import com.quanetec.beatpoker.core.event.CallEvent;
import com.quanetec.beatpoker.core.event.CheckEvent;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.event.RaiseEvent;
import com.quanetec.beatpoker.core.data.Execution;
import com.quanetec.beatpoker.core.data.RoundEndInfo;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.role.robot.BaseRobot;
import com.quanetec.beatpoker.core.role.robot.RobotPolicy;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.robotstrategy.b.JsonBasedStrategy;
import com.quanetec.beatpoker.robotstrategy.c.ActionContext;
import com.quanetec.beatpoker.robotstrategy.d.LinearLearnStrategy;
import com.quanetec.beatpoker.robotstrategy.d.StrategyMixer;

import java.util.ArrayList;
import java.util.List;

public class DefaultOrganizedRobot extends BaseRobot {

    private static final String LOG_TAG = "[BP]DefaultOrganizedRobot";

    /**
     * 机器人类型 1,随机(在 2 和 3 中任选一个)
     */
    protected int robotType;
    //是否开启学习机制
    protected boolean learningEnabled;
    // 学习模块
    protected StrategyMixer learner;
    protected boolean learningActive;
    // 机器人策略
    protected RobotPolicy policy;
    // 一局游戏的行为记录
    protected List<ActionContext> actionRecords;

    public DefaultOrganizedRobot(String id, String name, String avatar, int robotType, boolean isRobotLearningOn) {
        // Chains with a null policy, so decide builds a JsonBasedStrategy on first use.
        this(id, name, avatar, (RobotPolicy) null);

        if (robotType == 1) {
            // A nextInt(2) result of 0 selects type 3, and any other result selects type 2.
            if (RandomUtils.nextInt(2) == 0) {
                this.robotType = 3;
            } else {
                this.robotType = 2;
            }
        } else {
            this.robotType = robotType;
        }
        this.learningEnabled = isRobotLearningOn;
        // Logs the robotType argument, so a requested 1 is logged as 1 and not as the chosen 2 or
        // 3.
        Logger.log(LOG_TAG, "create DefaultOrganizedRobot id:" + id + " name:" + name + " robotType:" + robotType
                + " isRobotLearningOn:" + isRobotLearningOn);
    }

    /**
     * Used directly, this leaves robotType at 0 and learning off, so decide never creates a
     * learner.
     */
    public DefaultOrganizedRobot(String id, String name, String avatar, RobotPolicy policy) {
        super(id, name, avatar);
        this.policy = policy;
        actionRecords = new ArrayList<>();
    }

    @Override
    protected void decide(BaseCroupier croupier, State state, ActionListener listener) {
        int gameType = croupier.getConfig().gameType;
        // The learner is created before the policy so that JsonBasedStrategy receives it; with
        // learning off it receives null.
        if (learner == null && learningEnabled) {
            learner = new LinearLearnStrategy(robotType);
        }
        if (policy == null) {
            policy = new JsonBasedStrategy(robotType, learner);
        }
        Execution execution = policy.plan(croupier, state, this);
        PokerEvent pokerEvent = null;
        // Action ids map to events: 1 bet, 2 check, 3 call, 5 raise and 6 all-in; 4 and any
        // unmatched id end in the FallEvent of the default branch.
        switch (execution.getActionId()) {
            case 1:
                pokerEvent = new BetEvent(this, execution.getChipCount());
                break;
            case 2:
                pokerEvent = new CheckEvent(this);
                break;
            case 3:
                pokerEvent = new CallEvent(this, execution.getChipCount());
                break;
            case 4:
                new FallEvent(this);
            default:
                pokerEvent = new FallEvent(this);
                break;
            case 5:
                pokerEvent = new RaiseEvent(this, execution.getChipCount());
                break;
            case 6:
                // The flag is true when the all-in chips exceed the bet tracker's amount, so 500
                // against 300 gives true and 300 against 300 gives false.
                pokerEvent = new AllInEvent(this, execution.getChipCount(),
                        execution.getChipCount() > croupier.getBetTracker().getAmount());
                break;
        }

        // The record is stored before the listener fires, so it is kept even if onAction throws.
        actionRecords.add(new ActionContext(state, execution));
        listener.onAction(this, pokerEvent);
    }

    @Override
    public void onRoundFinish(RoundEndInfo info) {
        // Builds a new list from copy() of each record, so clearing actionRecords below does not
        // empty the list the learner receives.
        ArrayList<ActionContext> learnActionRecordList = new ArrayList<>();
        for (ActionContext ac : actionRecords) {
            learnActionRecordList.add(ac.copy());
        }
        // If the robot made no decisions this round, nothing is learned.
        if (learnActionRecordList.isEmpty()) {
            Logger.log(LOG_TAG, "onRoundFinish learnActionRecordList empty");
            return;
        }
        actionRecords.clear();
        if (learner != null) {
            // The outcome code is 1 if this robot is among the round's winners and 2 otherwise.
            learner.learn(robotType, info.getWinnerActorList().contains(this) ? 1 : 2, learnActionRecordList);
        }
    }

    @Override
    public String toString() {
        return "DefaultOrganizedRobot{" +
                "mRobotType=" + robotType + super.toString() +
                '}';
    }

}
