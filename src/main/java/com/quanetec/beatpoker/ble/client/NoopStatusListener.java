/*
 * Status listener that discards the callback passed to its constructor and ignores every status
 * change.
 */
package com.quanetec.beatpoker.ble.client;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.quanetec.beatpoker.ble.BleConnectCallback;

public class NoopStatusListener extends BleConnectStatusListener {

    public NoopStatusListener(BleConnectCallback callback) {
    }

    @Override
    public void onConnectStatusChanged(String address, int status) {

    }
}
