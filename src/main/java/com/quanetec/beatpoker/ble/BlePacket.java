/*
 * Base for packets that wrap a byte payload. The payload is kept by reference without copying, and
 * subclasses decide which bytes are valid.
 */
package com.quanetec.beatpoker.ble;

public abstract class BlePacket {

    /**
     * A shared one-element array. Because it is static, any change to it shows in every packet
     * that uses it.
     */
    protected static final byte[] EMPTY_PAYLOAD = {0};

    protected byte[] payload;

    public BlePacket(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public abstract boolean isValid(byte[] bytes);

}
