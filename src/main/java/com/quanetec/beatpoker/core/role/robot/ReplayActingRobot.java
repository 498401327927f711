/*
 * Robot that replays recorded play: decide takes the next event from the ReplayPlayer for this
 * croupier, state and actor and passes it straight to the listener. doAction runs that decision
 * synchronously through a DelayedActionHandler instead of BaseRobot's thread pool. Its hole cards
 * come from the recorded actor with the same id, not from the dealt cards. It matches ReplayRobot
 * except that wasCurPlayer returns true.
 */
package com.quanetec.beatpoker.core.role.robot;

import com.quanetec.beatpoker.core.delay.DelayedActionHandler;
import com.quanetec.beatpoker.core.data.Card;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.replay.ReplayPlayer;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateEvent;

public class ReplayActingRobot extends BaseRobot {
    private static final String TAG = "[BP]" + ReplayRobot.class.getSimpleName();
    private ReplayPlayer replayStore;

    public ReplayActingRobot(String id, String iconName, String imgPath, ReplayPlayer replayStore) {
        super(id, iconName, imgPath);
        this.replayStore = replayStore;
    }

    @Override
    protected void decide(BaseCroupier croupier, State currentState, ActionListener actionListener) {
        StateEvent replayEvent = replayStore.nextAction(croupier, currentState, this);
        actionListener.onAction(this, replayEvent);
    }

    @Override
    protected void doAction(final BaseCroupier croupier, final State state) {
        final ActionListener listener = new DelayedActionHandler(croupier, true);
        // This runs on the calling thread, so the replayed event reaches the handler before
        // doAction returns.
        decide(croupier, state, listener);
    }

    @Override
    public void putHandCard(Card card1, Card card2) {

        // The card1 and card2 arguments are not used; the recorded actor's cards replace them, and
        // the listener is told only after both cards are copied.
        Actor recordActor = replayStore.getActorById(this.getActorId());
        if (recordActor == null) {
            return;// 牌还没发
        }
        this.handCard1 = recordActor.getHandCard1();
        this.handCard2 = recordActor.getHandCard2();
        if (mListener != null) {
            mListener.onHoleCardsDealt(this, handCard1, handCard2);
        }
    }

    @Override
    public String toString() {
        return "ReplayRobot{" + super.toString() + "}";
    }

    @Override
    public boolean wasCurPlayer() {
        return true;
    }
}
