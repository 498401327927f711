/*
 * Lazily picks one AuthService and caches it in a static field: the first non-null of two
 * reflectively created implementations, otherwise NoOpAuthService.
 */
package com.quanetec.beatpoker.common.security;

import com.quanetec.beatpoker.common.reflect.ReflectUtils;

public class AuthProviderHolder {

    private static AuthService authInstance;

    public static AuthService getAuth() {
        if (authInstance != null) return authInstance;

        // AuthRImpl is tried before AuthCImpl, so it wins when both can be created.
        authInstance = (AuthService) ReflectUtils.newInstance("com.quanetec.beatpoker.authr.AuthRImpl");
        if (authInstance == null) {
            authInstance = (AuthService) ReflectUtils.newInstance("com.quanetec.beatpoker.authc.AuthCImpl");
        }
        if (authInstance == null) {
            authInstance = new NoOpAuthService();
        }
        return authInstance;
    }
}
