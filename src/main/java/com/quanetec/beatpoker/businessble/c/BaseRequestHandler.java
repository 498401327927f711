/*
 * Receives BLE packets, parses each payload's bytes as JSON into a ReqPayload, and passes the
 * result to the subclass's handlePayload on the main thread. A packet that arrives on the main
 * thread is handled at once; otherwise the payload is posted to the main handler and runs later.
 */
package com.quanetec.beatpoker.businessble.c;

import com.alibaba.fastjson.JSON;
import com.quanetec.beatpoker.ble.BlePacket;
import com.quanetec.beatpoker.ble.BleNotifyListener;
import com.quanetec.beatpoker.businessble.bean.ReqPayload;
import com.quanetec.beatpoker.common.util.MainThread;

public abstract class BaseRequestHandler implements BleNotifyListener {

    @Override
    public void onPacket(BlePacket packet) {
        // Parsing happens on the receiving thread before any dispatch; new String uses the
        // platform default charset.
        final ReqPayload p = JSON.parseObject(new String(packet.getPayload()), ReqPayload.class);
        // Payloads are always handled on the main thread
        if (Thread.currentThread() == MainThread.getHandler().getLooper().getThread()) {
            handlePayload(p);
        } else {
            MainThread.getHandler().post(() -> {
                dispatchPayload(p);
            });
        }
    }
    private void dispatchPayload(ReqPayload p){
        handlePayload(p);
    }
    protected abstract void handlePayload(ReqPayload p);
}
