/*
 * Sends a SendTask's packets one by one through BleClient.writeData to the task's device, with
 * each write's result driving the next write through onWriteResult.
 */
package com.quanetec.beatpoker.ble.channel;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.quanetec.beatpoker.ble.client.BleClient;
import com.quanetec.beatpoker.common.util.ResultCallback;

public class GattSendTask extends SendTask {
    private final BleClient gatt;

    public GattSendTask(BleClient gatt, BluetoothDevice device, int mtu, byte[] packet, SeqCounter msgIdCounter, SeqCounter seqIdCounter, ResultCallback<Void> callback) {
        super(device, mtu, packet, msgIdCounter, seqIdCounter, callback);
        this.gatt = gatt;
    }


    @Override
    public void sendNext() {
        if (isAllSent()) {
            this.callback.onSuccess(null);
            return;
        }

        // The index advances before the write completes; success maps to GATT_SUCCESS so
        // onWriteResult calls sendNext again, and the call after the last packet reports success
        // to the callback.
        this.gatt.writeData(this.device.getAddress(), this.packets[this.sendIndex++].array(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void t) {
                onWriteResult(BluetoothGatt.GATT_SUCCESS);
            }

            @Override
            public void onFail(int errorCode, String message) {
                onWriteResult(errorCode);
            }
        });
    }
}
