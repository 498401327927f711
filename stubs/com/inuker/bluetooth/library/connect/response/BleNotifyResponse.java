/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

/**
 * onResponse tells whether indications were enabled (code 0 = success); onNotify then gets each
 * value the device indicates.
 */
public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
