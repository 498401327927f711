/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/**
 * One device seen by a search.
 */
public class SearchResult {

    public BluetoothDevice device;

    public SearchResult(BluetoothDevice device) {
        this.device = device;
    }

    public String getAddress() {
        return device.getAddress();
    }
}
