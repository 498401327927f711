/*
 * Stands in for the server when NetWorkApiFactory can't create the reflected implementation or its
 * knock check fails. Each NetWorkApi call logs some of its arguments and hands the callback to
 * postServerError. No request is made and no argument is checked, so every call ends in the same
 * failure, delivered later from the main thread's queue.
 */
package com.quanetec.beatpoker.common.net;

import com.quanetec.beatpoker.common.bean.LoginResultBean;
import com.quanetec.beatpoker.common.bean.ProfitListDataBean;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.util.ErrorCodes;
import com.quanetec.beatpoker.common.util.MainThread;
import com.quanetec.beatpoker.common.util.ResultCallback;

/**
 * Fallback implementation used when no network implementation is available:
 * every request fails on the main thread with error code 1000.
 */
public class DefaultNetWorkApi implements NetWorkApi {

    /**
     * Tag for every log line here; it reads DefaultNetWorkApiImpl, not the class name, so search
     * logs for that string.
     */
    private final String logTag = "DefaultNetWorkApiImpl";


    @Override
    public void loginWithToken(String userId, String token, ResultCallback<String> callback) {
        // Only the user id is logged; the token is left out of the message.
        AppLogger.log(logTag, "loginWithToken userId:{}", userId);
        postServerError(callback);
    }

    @Override
    public void updateProfit(String userId, String token, int diffScore, ResultCallback<String> callback) {
        AppLogger.log(logTag, "updateProfit userId:{},diffScore:{}", userId, diffScore);
        postServerError(callback);
    }

    @Override
    public void getTopProfit(int topN, String curUserId, ResultCallback<ProfitListDataBean> callback) {
        AppLogger.log(logTag, "getTopProfit topN:{},curUserId:{}", topN, curUserId);
        postServerError(callback);
    }

    @Override
    public void registerUser(String emailAddress, String nickName, ResultCallback<String> callback) {
        AppLogger.log(logTag, "registerUser emailAddress:{},nickName:{}", emailAddress, nickName);
        postServerError(callback);
    }

    @Override
    public void refreshToken(String userId, String token, ResultCallback<LoginResultBean> callback) {
        AppLogger.log(logTag, "refreshToken userId:{}", userId);
        postServerError(callback);
    }

    @Override
    public void changePassword(String userId, String token, String newPassword, ResultCallback<String> callback) {
        // The token and new password are not written to the log.
        AppLogger.log(logTag, "changePassword userId:{}", userId);
        postServerError(callback);
    }

    @Override
    public void resetPasswordConfirm(String emailAddress, String verificationCode, ResultCallback<String> callback) {
        // Only the address is logged, not the verification code.
        AppLogger.log(logTag, "resetPasswordConfirm emailAddress:{}", emailAddress);
        postServerError(callback);
    }

    @Override
    public void knock(ResultCallback<String> callback) {
        AppLogger.log(logTag, "knock");
        postServerError(callback);
    }

    @Override
    public void changeNickName(String userId, String token, String newNickName, ResultCallback<String> callback) {
        AppLogger.log(logTag, "changeNickName userId:{},newNickName:{}", userId, newNickName);
        postServerError(callback);
    }

    @Override
    public void resetPassword(String emailAddress, ResultCallback<String> callback) {
        AppLogger.log(logTag, "resetPassword emailAddress:{}", emailAddress);
        postServerError(callback);
    }

    @Override
    public void login(String emailAddress, String password, ResultCallback<LoginResultBean> callback) {
        // The password is left out of the log; only the address appears.
        AppLogger.log(logTag, "login emailAddress:{}", emailAddress);
        postServerError(callback);
    }

    /**
     * Posting rather than calling back directly means the callback runs after the request method
     * has returned, and on the main thread. The wildcard type lets one helper serve callbacks of
     * any result type, since onFail carries no result. A null callback is allowed: the check runs
     * inside the posted task, and then nothing happens.
     */
    protected void postServerError(ResultCallback<? extends Object> callback) {
        MainThread.get().post(()-> {
            if(callback != null) {
                // ErrorCodes supplies the message text for 1000, the only code this class
                // produces.
                callback.onFail(1000, ErrorCodes.getErrorMessage(1000));
            }
        });
    }
}
