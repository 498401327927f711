/*
 * Turns the library's status changes into BleConnectCallback calls, and ignores statuses other
 * than 0 and 2. A disconnect also removes this listener from the library, so a later connection
 * needs a new listener.
 */
package com.quanetec.beatpoker.ble.client;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.quanetec.beatpoker.ble.BleConnectCallback;

public class DeviceConnectStatusListener extends BleConnectStatusListener {
    private BleConnectCallback callback;
    private BluetoothClient client;

    public DeviceConnectStatusListener(BluetoothClient client, BleConnectCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    // Status 0 means disconnected, 2 means connected.
    @Override
    public void onConnectStatusChanged(String address, int status) {
        if (status == 0) {
            // Unregisters itself before reporting, so no later status for this address reaches the
            // callback through this listener.
            client.unregisterConnectStatusListener(address, this);
            if (callback != null) {
                callback.onDisconnected(address);
            }
        } else if (status == 2) {
            if (callback != null) {
                callback.onConnected(address);
            }
        }
    }
}
