/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * Result of a connect: code 0 = success, anything else = failure.
 */
public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}
