/*
 * Data path for one device: BleClient hands each notification to send, and write takes outgoing
 * bytes together with a result callback.
 */
package com.quanetec.beatpoker.ble;

import com.quanetec.beatpoker.common.util.ResultCallback;

public interface BleChannel {

    void send(BlePacket packet);

    void setNotifyListener(BleNotifyListener listener);

    int write(byte[] data, ResultCallback<Void> resultCallback);

    void setMtu(int mtu);

    void reset();
}
