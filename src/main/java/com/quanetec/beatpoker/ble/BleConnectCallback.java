/*
 * Receives the connection results for a device, identified by its address.
 */
package com.quanetec.beatpoker.ble;

public interface BleConnectCallback {

    void onDisconnected(String address);

    void onConnected(String address);
}
