/*
 * A callback that receives either a result of type T or a ValuePair error.
 */
package com.quanetec.beatpoker.core.rules;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(ValuePair errorInfo);
}
