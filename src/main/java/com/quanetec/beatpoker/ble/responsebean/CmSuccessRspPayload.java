/*
 * Response with no data whose code is CODE_SUCCESS, 200.
 */
package com.quanetec.beatpoker.ble.responsebean;

public class CmSuccessRspPayload extends RspPayload<Void> {
    public CmSuccessRspPayload() {
        this.code = CODE_SUCCESS;
    }
}
