package com.quanetec.beatpoker.common.session;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanetec.beatpoker.common.bean.LoginResultBean;
import com.quanetec.beatpoker.common.preference.CorePreferences;

/**
 * The logged-in user. The login result is kept in memory and stored as JSON in CorePreferences, so
 * it survives a restart once init has loaded it.
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private volatile LoginResultBean loginData;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the stored login result, if any.
     */
    public static void init() {
        String json = CorePreferences.getLoginData();
        if (!TextUtils.isEmpty(json)) {
            INSTANCE.loginData = new Gson().fromJson(json, LoginResultBean.class);
        }
    }

    public boolean isLoggedIn() {
        return loginData != null;
    }

    public String getUserId() {
        LoginResultBean data = loginData;
        return data == null ? null : data.getUserId();
    }

    public String getToken() {
        LoginResultBean data = loginData;
        return data == null ? null : data.getToken();
    }

    /**
     * Replaces the token of the current login and stores it.
     */
    public void setToken(String token) {
        LoginResultBean data = loginData;
        if (data != null) {
            data.setToken(token);
            saveLoginResult(data);
        }
    }

    /**
     * Stores the login result; null clears the session.
     */
    public void saveLoginResult(LoginResultBean result) {
        loginData = result;
        if (result == null) {
            CorePreferences.clearLoginData();
        } else {
            CorePreferences.setLoginData(new Gson().toJson(result));
        }
    }

    public void logout() {
        saveLoginResult(null);
    }
}
