/*
 * Packet that wraps raw notification bytes from BleClient; isValid rejects every input.
 */
package com.quanetec.beatpoker.ble.client;

import com.quanetec.beatpoker.ble.BlePacket;

public class BlePacketImpl extends BlePacket {

    public BlePacketImpl(byte[] payload) {
        super(payload);
    }

    @Override
    public boolean isValid(byte[] bytes) {
        return false;
    }
}
