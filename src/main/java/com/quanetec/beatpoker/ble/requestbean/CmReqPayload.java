/*
 * Request bean of a path and a data object, serialized to JSON with fastjson; any exception yields
 * an empty string.
 */
package com.quanetec.beatpoker.ble.requestbean;

import com.alibaba.fastjson.JSON;

public class CmReqPayload<T> {
    public String path;
    public T data;

    public String toJSONString() {
        String jsonString = "";
        try {
            jsonString = JSON.toJSONString(this);
        } catch (Exception e) {

        }
        return jsonString;
    }
}
