/*
 * Response bean of a code and data, serialized to JSON with fastjson, where any exception yields
 * an empty string. The CODE_ constants are instance fields kept out of the JSON by serialize =
 * false.
 */
package com.quanetec.beatpoker.ble.responsebean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RspPayload<T> {
    public int code;
    public T data;

    @JSONField(serialize = false)
    public final int CODE_SUCCESS = 200;
    @JSONField(serialize = false)
    public final int CODE_UNKNOWN_ERROR = 400;

    public String toJSONString() {
        String jsonString = "";
        try {
            jsonString = JSON.toJSONString(this);
        } catch (Exception e) {

        }
        return jsonString;
    }
}
