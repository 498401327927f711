/*
 * Wraps a caller's callback so a finished SendTask, on success or failure, first lets the channel
 * remove it and start the next queued task, then informs the caller. setTask must be called before
 * the task completes, or doNextTask removes nothing from the sending queue.
 */
package com.quanetec.beatpoker.ble.channel;

import com.quanetec.beatpoker.common.util.ResultCallback;

public class SendCallback implements ResultCallback<Void> {
    private final BpDataChannel channel;
    private final ResultCallback<Void> callback;
    private SendTask task;

    public SendCallback(BpDataChannel channel, ResultCallback<Void> callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void t) {
        channel.doNextTask(task, null);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void setTask(SendTask task) {
        this.task = task;
    }

    @Override
    public void onFail(int errorCode, String message) {
        channel.doNextTask(task, null);
        if (callback != null) {
            callback.onFail(errorCode, message);
        }
    }
}
