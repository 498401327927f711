/*
 * A BpDataChannel bound to one device through BleClient. The constructor gives the base class two
 * concurrent queues and sets the mtu. Each write becomes a GattSendTask joined to a SendCallback
 * that reports back to the caller.
 */
package com.quanetec.beatpoker.ble.client;

import android.bluetooth.BluetoothDevice;

import com.quanetec.beatpoker.ble.channel.BpDataChannel;
import com.quanetec.beatpoker.ble.channel.GattSendTask;
import com.quanetec.beatpoker.ble.channel.SendCallback;
import com.quanetec.beatpoker.ble.channel.SendTask;
import com.quanetec.beatpoker.common.util.ResultCallback;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BleGattChannel extends BpDataChannel {
    private final BleClient client;
    private final BluetoothDevice device;

    public BleGattChannel(BleClient client, BluetoothDevice device, int mtu) {
        super(new ConcurrentLinkedQueue<>(), new ConcurrentLinkedQueue<>());
        this.client = client;
        this.device = device;
        setMtu(mtu);
    }

    @Override
    public void reset() {
        // Clears only the inherited paddingQueue; the mtu and the id counters are left unchanged.
        paddingQueue.clear();
    }

    @Override
    protected SendTask createSendTask(byte[] data, ResultCallback<Void> resultCallback) {
        SendCallback sendCallback = new SendCallback(this, resultCallback);
        // The task receives the current mtu and the inherited message and sequence id counters.
        GattSendTask task = new GattSendTask(client, device, mtu, data, msgIdCounter, seqIdCounter, sendCallback);
        // The callback and the task each refer to the other, so the task is attached after both
        // exist and before it is returned.
        sendCallback.setTask(task);
        return task;
    }
}
