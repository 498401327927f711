/*
 * Forwards each actor's action back to the table on the main thread. The call is scheduled after
 * the configured next-action delay when delayed is set, and with no delay otherwise.
 */
package com.quanetec.beatpoker.core.delay;

import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state2.StateEvent;

public class DelayedActionHandler implements ActionListener {
    protected BaseCroupier table;
    protected boolean delayed;

    public DelayedActionHandler(BaseCroupier table, boolean delayed) {
        this.table = table;
        this.delayed = delayed;
    }

    @Override
    public void onAction(final Actor actor, final StateEvent event) {
        MainThread.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires every event given to onAction to be a PokerEvent, or the
                // posted task fails with ClassCastException when it runs.
                table.notifyActionDone(actor, (PokerEvent) event);
            }
        }, delayed?table.getConfig().nextActionDelayTime:0);
    }

}
