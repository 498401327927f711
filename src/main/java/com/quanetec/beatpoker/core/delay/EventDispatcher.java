/*
 * Schedules each actor action on the main thread, after the configured next-action delay when
 * delayed is set. There the action first goes to a statistics handler built for this table and
 * state, and then the table is told the action is done.
 */
package com.quanetec.beatpoker.core.delay;

import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.core.accounting.StatsEventDispatcher;
import com.quanetec.beatpoker.core.event.PokerEvent;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.role.Actor;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateEvent;

/**
 * 做为@{@link State} 内部事件事件分发器，当前内部包含了统计的事件handler。
 */
public class EventDispatcher implements ActionListener {
    protected BaseCroupier table;
    protected State stateMachine;
    protected boolean delayed;
    protected StatsEventDispatcher eventHandler;

    public EventDispatcher(BaseCroupier table, State stateMachine, boolean delayed) {
        this.table = table;
        this.stateMachine = stateMachine;
        this.delayed = delayed;
        eventHandler = new StatsEventDispatcher(table, stateMachine);
    }

    @Override
    public void onAction(final Actor actor, final StateEvent event) {
        MainThread.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Statistics see the action before the table is notified, and the cast below
                // requires the event to be a PokerEvent.
                eventHandler.handleActorEvent(actor, event);
                table.notifyActionDone(actor, (PokerEvent) event);
            }
        }, delayed ? table.getConfig().nextActionDelayTime : 0);
    }

}
