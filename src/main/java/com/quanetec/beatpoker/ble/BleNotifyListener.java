/*
 * Callback registered on a BleChannel through setNotifyListener to receive packets.
 */
package com.quanetec.beatpoker.ble;

public interface BleNotifyListener {

    void onPacket(BlePacket packet);

}
