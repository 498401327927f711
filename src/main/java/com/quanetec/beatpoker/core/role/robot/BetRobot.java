/*
 * Aggressive robot whose decideBet never checks, calls or folds. Facing no bet it bets half the
 * pot, and facing a bet it raises to three times that bet; in either case it goes all in when its
 * chips do not exceed the target amount. It reads the same croupier figures as BaseRobot.decide,
 * but takes a Croupier rather than a BaseCroupier.
 */
package com.quanetec.beatpoker.core.role.robot;

import com.quanetec.beatpoker.core.event.AllInEvent;
import com.quanetec.beatpoker.core.event.BetEvent;
import com.quanetec.beatpoker.core.event.RaiseEvent;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.role.croupier.Croupier;
import com.quanetec.beatpoker.core.state2.State;

public class BetRobot extends BaseRobot {
    public BetRobot(String iconName) {
        super(iconName);
        this.actorName = "BetRobot";
    }

    protected void decideBet(Croupier croupier, State currentState, ActionListener listener) {

        if (croupier.getBetTracker().getAmount() <= 0) {
            // Example: with a pot of 200 and 150 chips the robot bets 100; with 80 chips it goes
            // all in for 80.
            if (croupier.getTotalChips(this) > croupier.getPot().getTotalPot() / 2) {
                listener.onAction(this, new BetEvent(this, croupier.getPot().getTotalPot() / 2));
            } else {
                listener.onAction(this, new AllInEvent(this, croupier.getTotalChips(this), true));
            }
        } else {
            if (croupier.getTotalChips(this) > croupier.getBetTracker().getAmount() * 3) {
                listener.onAction(this, new RaiseEvent(this, croupier.getBetTracker().getAmount() * 3));
            } else {
                listener.onAction(this, new AllInEvent(this, croupier.getTotalChips(this), true));
            }
        }

    }

}
