/*
 * Shared BLE constants: header sizes and MTU values used to size packets, and the UUIDs of the
 * service, its write and notify characteristics and the client configuration descriptor.
 */
package com.quanetec.beatpoker.ble.config;

import java.util.UUID;

public class BleConfig {
    public static final int ATT_HEADER_SIZE = 3;
    public static final int GATT_WRITE_OVERHEAD = 4;
    public static final int MAX_MTU = 251;
    public static final int DEFAULT_MTU = 23;

    public static final int MAX_PACKET_SIZE = 512;

    /**
     * BpDataChannel uses this as its mtu until setMtu is called; ReceiveTask sizes its first
     * buffer from that mtu.
     */
    public static final int MTU_TARGET = 515;
    public static final int MTU_REQUEST = 515;

    public static final UUID SERVICE_UUID = UUID.fromString("0000bea0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000bea1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000bea2-0000-1000-8000-00805f9b34fb");

    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


}
