/*
 * Receives scan start, each reported device and scan stop from BleClient.startScan.
 */
package com.quanetec.beatpoker.ble;

import android.bluetooth.BluetoothDevice;

public interface BleScanCallback {
    void onScanStarted();

    void onDeviceFound(BluetoothDevice device);

    void onScanStopped();
}
