/*
 * Splits outgoing byte arrays into framed packets and sends them one message at a time, and joins
 * incoming framed packets back into whole messages for a listener. write builds a SendTask through
 * the subclass's createSendTask and hands it to doNextTask, which queues it as pending and starts
 * it only when the sending queue is empty. A finished task comes back through doNextTask so the
 * next one can start. Incoming packets enter through send, are grouped by their header's seqId and
 * fed to a ReceiveTask until it reports done, and the mtu set here sizes each new ReceiveTask.
 */
package com.quanetec.beatpoker.ble.channel;

import com.quanetec.beatpoker.ble.BleChannel;
import com.quanetec.beatpoker.ble.BleNotifyListener;
import com.quanetec.beatpoker.ble.BlePacket;
import com.quanetec.beatpoker.ble.config.BleConfig;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.ResultCallback;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public abstract class BpDataChannel implements BleChannel {
    private static final String TAG = "[BP]BpDataChannel";


    protected BleNotifyListener receiver;



    /**
     * paddingQueue holds tasks waiting to start; sendingQueue holds the task being sent, and
     * doNextTask only moves a task into it when it is empty.
     */
    protected Queue<SendTask> paddingQueue;
    protected Queue<SendTask> sendingQueue;


    protected int mtu;

    protected SeqCounter msgIdCounter;
    protected SeqCounter seqIdCounter;


    /**
     * Keyed by the header seqId byte; an entry lives from a message's first packet until its
     * ReceiveTask returns true.
     */
    protected Map<Byte, ReceiveTask> receiveTasks = new HashMap<>();

    public BpDataChannel(Queue<SendTask> paddingQueue, Queue<SendTask> sendingQueue) {
        this.setMtu(BleConfig.MTU_TARGET);
        this.msgIdCounter = new SeqCounter();
        this.seqIdCounter = new SeqCounter();
        this.paddingQueue = paddingQueue;
        this.sendingQueue = sendingQueue;
    }

    @Override
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }


    @Override
    public int write(byte[] bytes, ResultCallback<Void> callback) {
        Logger.debug(TAG, "write: " + new String(bytes));
        SendTask send = createSendTask(bytes, callback);
        doNextTask(null, send);
        // Always returns 0; the result of sending reaches the caller only through the callback.
        return 0;
    }

    /**
     * 处理发送队列
     * @param last 有无发送完成的任务
     * @param current 新加入发送队列的任务
     */
    protected void doNextTask(SendTask last, SendTask current){
        Logger.debug(TAG, "doNextTask mSendingQueue:" + sendingQueue.size() + " mPaddingQueue:" + paddingQueue.size() + " " + last + " " + current);
        if (current != null) {
            paddingQueue.add(current);
        }
        if (last != null) {
            sendingQueue.remove(last);
        }
        // A new task starts only when the sending queue is empty, so one message's packets are not
        // interleaved with another's.
        synchronized (this) {
            if (sendingQueue.isEmpty()) {
                SendTask task = paddingQueue.poll();
                if (task == null) {
                    return;
                }
                sendingQueue.add(task);
                task.sendNext();
            }
        }
    }



    @Override
    public void setNotifyListener(BleNotifyListener notifyListener){
        receiver = notifyListener;
    }

    @Override
    public void send(BlePacket blePacket) {
        dispatchPacket(blePacket);
    }

    protected void dispatchPacket(BlePacket blePacket) {
        if (blePacket.getPayload() == null || blePacket.getPayload().length < PayloadDataHeader.HEADER_LENGTH) {
            Logger.error(TAG, "onData payload shorter than header");
            return;
        }
        PayloadDataHeader payloadDataHeader = new PayloadDataHeader();
        ByteBuffer headBuffer = ByteBuffer.allocate(blePacket.getPayload().length);
        headBuffer.put(blePacket.getPayload());
        payloadDataHeader.parseHeader(headBuffer);
        ReceiveTask receiveTask;
        // Index 0 opens a new reassembly and replaces any unfinished one with the same seqId; a
        // later packet whose first packet was never seen finds no task and is dropped below.
        if (payloadDataHeader.getCurPackageIndex() == 0) {
            receiveTask = new ReceiveTask(payloadDataHeader.getSeqId(), mtu, receiver);
            receiveTasks.put(payloadDataHeader.getSeqId(),receiveTask);
        }else {
            receiveTask = receiveTasks.get(payloadDataHeader.getSeqId());
        }
        if (receiveTask == null) {
            Logger.error(TAG, "onData receiveTask empty payloadDataHeader:" + payloadDataHeader + " mReceiveTaskList:" + receiveTasks);
            return;
        }
        boolean done = receiveTask.receivePacket(payloadDataHeader, blePacket);
        if (done) {
            receiveTasks.remove(payloadDataHeader.getSeqId());
        }
    }


    @Override
    public void reset() {

    }

    protected abstract SendTask createSendTask(byte[] bytes, ResultCallback<Void> callback);
}
