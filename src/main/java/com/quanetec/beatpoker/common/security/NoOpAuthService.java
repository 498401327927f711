/*
 * Auth backend that AuthProviderHolder falls back to: unsupported, never authenticated, and
 * initialize, login and logout do nothing.
 */
package com.quanetec.beatpoker.common.security;

import android.content.Context;

import com.quanetec.beatpoker.common.util.ResultCallback;

public class NoOpAuthService implements AuthService {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void initialize(Context context) {
        // no-op
    }

    @Override
    public void checkAuth(Context context, ResultCallback<Boolean> callback) {
        // Reports success with true even though isAuthenticated is false, so callers waiting on
        // checkAuth get a positive result.
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    public void login(Context context) {
        // no-op
    }

    @Override
    public boolean isAuthenticated() {
        return false;
    }

    @Override
    public void logout(Context context) {
        // no-op
    }
}
