/*
 * Response with no data whose code is 1000.
 */
package com.quanetec.beatpoker.ble.responsebean;

public class CmErrorRspPayload extends RspPayload<Void> {
    public CmErrorRspPayload() {
        this.code = 1000;
    }
}
