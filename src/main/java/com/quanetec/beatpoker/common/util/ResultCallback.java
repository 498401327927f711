/*
 * Receives either a result on success or an error code and message on failure.
 */
package com.quanetec.beatpoker.common.util;

public interface ResultCallback<Result> {
    void onSuccess(Result result);
    void onFail(int errorCode, String errMsg);
}
