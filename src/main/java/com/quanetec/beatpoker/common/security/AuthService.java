/*
 * Authentication backend contract: initialize with a context, then checkAuth answers
 * asynchronously through a ResultCallback while isAuthenticated answers synchronously.
 */
package com.quanetec.beatpoker.common.security;

import android.content.Context;

import com.quanetec.beatpoker.common.util.ResultCallback;

public interface AuthService {
    boolean isSupported();
    void initialize(Context context);
    void checkAuth(Context context, ResultCallback<Boolean> callback);
    void login(Context context);
    boolean isAuthenticated();
    void logout(Context context);
}
