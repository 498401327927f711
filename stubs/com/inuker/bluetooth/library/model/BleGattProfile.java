/*
 * Stand-in for the BLE client library com.inuker.bluetooth.library (BluetoothKit), which no
 * package registry serves. Only the members that ble/client calls, written from those callers.
 */
package com.inuker.bluetooth.library.model;

/**
 * The services a connected device offers; the callers only pass it along.
 */
public class BleGattProfile {
}
