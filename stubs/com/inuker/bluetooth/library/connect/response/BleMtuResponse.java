/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library.connect.response;

/**
 * Result of an MTU request: code 0 = success, data = the MTU granted.
 */
public interface BleMtuResponse {

    void onResponse(int code, Integer data);
}
