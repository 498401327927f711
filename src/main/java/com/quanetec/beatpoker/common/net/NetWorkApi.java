/*
 * Declares the account, token and leaderboard requests the app makes. Each method returns nothing
 * and reports its outcome through the ResultCallback, whose type parameter is the success payload.
 * NetWorkApiFactory picks the implementation, and DefaultNetWorkApi fails every call with code
 * 1000.
 */
package com.quanetec.beatpoker.common.net;

import com.quanetec.beatpoker.common.bean.LoginResultBean;
import com.quanetec.beatpoker.common.bean.ProfitListDataBean;
import com.quanetec.beatpoker.common.util.ResultCallback;

public interface NetWorkApi {

    void login(String emailAddress, String password, ResultCallback<LoginResultBean> callback);

    void resetPassword(String emailAddress, ResultCallback<String> callback);

    void changePassword(String userId, String token, String newPassword, ResultCallback<String> callback);

    void resetPasswordConfirm(String emailAddress, String verificationCode, ResultCallback<String> callback);

    /**
     * Takes no arguments; NetWorkApiFactory.checkServer calls it as a server reachability probe.
     */
    void knock(ResultCallback<String> callback);

    void loginWithToken(String userId, String token, ResultCallback<String> callback);

    void changeNickName(String userId, String token, String newNickName, ResultCallback<String> callback);

    void registerUser(String emailAddress, String nickName, ResultCallback<String> callback);

    void getTopProfit(int topN, String curUserId, ResultCallback<ProfitListDataBean> callback);

    void updateProfit(String userId, String token, int diffScore, ResultCallback<String> callback);

    void refreshToken(String userId, String token, ResultCallback<LoginResultBean> callback);
}
