/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library.connect.response;

/**
 * Result of one characteristic write: code 0 = success.
 */
public interface BleWriteResponse {

    void onResponse(int code);
}
