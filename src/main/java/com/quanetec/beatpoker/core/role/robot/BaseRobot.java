/*
 * Random-choice robot player: doAction builds an EventDispatcher for the croupier and state, then
 * hands decide to the TaskRunner pool, so the decision runs on a pool thread after doAction has
 * returned. decide reads the outstanding bet, the robot's chips and the pot from the croupier, and
 * every branch reports exactly one action event to the listener. Subclasses replace decide or
 * doAction to change how the action is chosen or which thread chooses it.
 */
package com.quanetec.beatpoker.core.role.robot;

import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.core.event.CallEvent;
import com.quanetec.beatpoker.core.event.CheckEvent;
import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.BetEvent;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.event.RaiseEvent;
import com.quanetec.beatpoker.core.delay.EventDispatcher;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.common.concurrent.TaskRunner;

public class BaseRobot extends Actor {
    public BaseRobot(String iconName) {
        super(iconName);
        // Only this constructor names the actor; the three-argument one keeps whatever name Actor
        // gives it.
        this.actorName = "Robot";
    }

    protected void decide(BaseCroupier croupier, State currentState, ActionListener actionListener) {
        int r = RandomUtils.nextInt(100);
        // With a bet to face, r below 30 folds, r above 60 calls or goes all in, and r from 30 to
        // 60 raises to three times the bet.
        if (croupier.getBetTracker().getAmount() > 0) {
            if (r < 30) {
                actionListener.onAction(this, new FallEvent(this));
            } else if (r > 60) {
                // Example: a bet of 500 against 300 chips goes all in for 300, while a bet equal
                // to the stack is sent as a call.
                if (croupier.getBetTracker().getAmount() > croupier.getTotalChips(this)) {
                    actionListener.onAction(this, new AllInEvent(this, croupier.getTotalChips(this), true));
                } else {
                    actionListener.onAction(this, new CallEvent(this, croupier.getBetTracker().getAmount()));
                }
            } else {
                // Example: with a bet of 100 and 250 chips, 250 is not above 300, so the robot
                // pushes all 250 instead of raising.
                if (croupier.getTotalChips(this) > croupier.getBetTracker().getAmount() * 3) {
                    actionListener.onAction(this, new RaiseEvent(this, croupier.getBetTracker().getAmount() * 3));
                } else {
                    actionListener.onAction(this, new AllInEvent(this, croupier.getTotalChips(this), true));
                }
            }
        } else {
            // With no bet to face, r below 40 checks; otherwise the robot bets a third of the pot,
            // or goes all in when its stack is not larger than that third.
            if (r < 40) {
                actionListener.onAction(this, new CheckEvent(this));
            } else {
                // Integer division, so a pot of 90 gives a bet of 30 and a pot below 3 gives a bet
                // of 0.
                if (croupier.getTotalChips(this) > croupier.getPot().getTotalPot() / 3) {
                    actionListener.onAction(this, new BetEvent(this, croupier.getPot().getTotalPot() / 3));
                } else {
                    actionListener.onAction(this, new AllInEvent(this, croupier.getTotalChips(this), true));
                }
            }
        }
    }

    @Override
    protected void doAction(final BaseCroupier croupier, final State state) {
        final ActionListener listener = new EventDispatcher(croupier, state, true);
        // decide runs on a pool thread, so the listener is invoked off the caller's thread and
        // doAction does not wait for the decision.
        TaskRunner.getPool().execute(new Runnable() {
            @Override
            public void run() {
                decide(croupier, state, listener);
            }
        });

    }

    public BaseRobot(String id, String iconName, String imgPath) {
        super(id, iconName, imgPath);
    }
}
