package com.quanetec.beatpoker.common.security;

import com.quanetec.beatpoker.common.reflect.ReflectiveFactory;

public class AuthProviderHolder {

    private static AuthService authInstance;

    public static AuthService getAuth() {
        if (authInstance != null) return authInstance;

        authInstance = (AuthService) ReflectiveFactory.create("com.quanetec.beatpoker.authr.AuthRImpl");
        if (authInstance == null) {
            authInstance = (AuthService) ReflectiveFactory.create("com.quanetec.beatpoker.authc.AuthCImpl");
        }
        if (authInstance == null) {
            authInstance = new NoOpAuthService();
        }
        return authInstance;
    }
}
