/*
 * Puts a time limit on an actor's decision. doAction creates a new EventDispatcher, installs it as
 * the TableListener's action listener and as the callback of a reused timeout task, then posts
 * that task on the main-thread handler after timeoutMillis. onActionDone and onStopAction forward
 * an event and remove the task. If neither comes in time, the task passes createActionCallback's
 * event to the dispatcher. setActionHandler has to be called before any request, because doAction
 * uses actionHandler directly.
 */
package com.quanetec.beatpoker.core.role;

import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.core.delay.EventDispatcher;
import com.quanetec.beatpoker.core.event.FallEvent;
import com.quanetec.beatpoker.core.listener.ActionListener;
import com.quanetec.beatpoker.core.listener.TableListener;
import com.quanetec.beatpoker.core.role.croupier.BaseCroupier;
import com.quanetec.beatpoker.core.state2.State;
import com.quanetec.beatpoker.core.state2.StateEvent;

/**
 * 以时间约束Actor的动作
 */
public class TimedActor extends Actor {
    /**
     * One instance is reused for all requests, and run uses the callback set by the most recent
     * doAction.
     */
    public class ActionTimeoutTask implements Runnable {

        protected ActionListener callback;

        protected ActionTimeoutTask() {
            super();
        }

        public void setCallback(ActionListener callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // createActionCallback decides the timeout answer, which by default is a FallEvent for
            // this actor.
            callback.onAction(TimedActor.this, createActionCallback());
        }
    }

    /** 超时任务 */
    protected ActionTimeoutTask timeoutTask = new ActionTimeoutTask();

    /** 动作超时等待时间 */
    protected int timeoutMillis;

    /** 动作事件派发器 */
    protected TableListener actionHandler;

    /**
     * timeoutMillis is the delay used for every request.
     */
    public TimedActor(String actorId, String actorName, String imgPath, int timeoutMillis) {
        super(actorId, actorName, imgPath);
        this.timeoutMillis = timeoutMillis;
    }

    protected StateEvent createActionCallback() {
        return new FallEvent(this);
    }

    public void setActionHandler(TableListener actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    protected void doAction(BaseCroupier croupier, final State state) {
        EventDispatcher dispatcher = new EventDispatcher(croupier, state, false);
        actionHandler.setActionListener(dispatcher);
        // The same dispatcher serves both routes, whether the answer comes from the table listener
        // or from the timeout.
        timeoutTask.setCallback(dispatcher);

        MainThread.getHandler().postDelayed(timeoutTask, timeoutMillis);
    }

    @Override
    public void onActionDone(final StateEvent event) {
        super.onActionDone(event);
        actionHandler.dispatchEvent(event);
        // Removes the pending timeout so that it cannot also answer after the action has been
        // handled.
        MainThread.getHandler().removeCallbacks(timeoutTask);
    }

    @Override
    protected void onStopAction(BaseCroupier croupier) {
        super.onStopAction(croupier);
        // Dispatches null for a stopped request, then cancels the timeout.
        actionHandler.dispatchEvent(null);
        MainThread.getHandler().removeCallbacks(timeoutTask);
    }

    @Override
    public boolean wasCurPlayer() {
        // Always true, whatever the actorId, unlike Actor.wasCurPlayer.
        return true;
    }

}
