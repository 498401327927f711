/*
 * Generic envelope that Gson fills from a JSON reply: a numeric status code, a message and a typed
 * data payload.
 */
package com.quanetec.beatpoker.network.response;

public class BaseResponse<T> {
    protected int code;

    protected String message;

    protected T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
