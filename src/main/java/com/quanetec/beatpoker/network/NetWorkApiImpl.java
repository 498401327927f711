/*
 * Implements NetWorkApi by turning each call into a UserApi request. Each method creates the
 * service from the ApiClient singleton, runs the request on the RxJava IO scheduler, observes the
 * result on the Android main thread and bridges it through an anonymous BaseObserver to the
 * caller's ResultCallback. Every method follows this same path. onSuccess receives the decoded
 * data of a code-200 reply, and onFail receives either the server's code and message or one of
 * BaseObserver's fixed transport codes. A null callback is accepted, and the result is then
 * dropped. ApiClient must already hold a Retrofit before any method runs.
 */
package com.quanetec.beatpoker.network;

import com.quanetec.beatpoker.common.bean.LoginResultBean;
import com.quanetec.beatpoker.common.bean.ProfitListDataBean;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.net.NetWorkApi;
import com.quanetec.beatpoker.common.util.ResultCallback;
import com.quanetec.beatpoker.network.api.UserApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NetWorkApiImpl implements NetWorkApi {

    private static final String TAG = "NetWorkApiImpl";

    /**
     * Sends the user id and token to the login-with-token endpoint; only the user id is written to
     * the debug log, and the returned String is passed through unchanged.
     */
    @Override
    public void loginWithToken(String userId, String token, ResultCallback<String> callback) {
        AppLogger.debug(TAG, "loginWithToken userId:{}", userId);
        // A new service proxy is built for every call; nothing is cached here.
        ApiClient.getInstance().createService(UserApi.class).loginWithToken(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    // Both overrides run on the main thread because of observeOn, so a callback
                    // may update views directly.
                    @Override
                    protected void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    // Called for a non-200 body code and, through onError, for HTTP, timeout and
                    // I/O errors. For example, a body code of 4008 arrives at onFail as 4008 with
                    // the server message, while a 60-second read stall arrives as 405 with the
                    // timeout text.
                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Sends addProfit as given, signed and unchecked, with the user's id and token; the log labels
     * it diffScore.
     */
    @Override
    public void updateProfit(String userId, String token, int addProfit, ResultCallback<String> callback) {
        AppLogger.debug(TAG, "updateProfit userId:{},diffScore:{}", userId, addProfit);

        // The subscription is not returned, so a caller cannot cancel the request; the observer
        // disposes of it itself on completion.
        ApiClient.getInstance().createService(UserApi.class).updateProfit(userId, token, addProfit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Requests the top topN profit entries for curUserId; topN is forwarded without any range
     * check, and no token is sent.
     */
    @Override
    public void getTopProfit(int topN, String curUserId, ResultCallback<ProfitListDataBean> callback) {
        AppLogger.debug(TAG, "getTopProfit topN:{},curUserId:{}", topN, curUserId);

        ApiClient.getInstance().createService(UserApi.class).getTopProfit(topN, curUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProfitListDataBean>() {
                    // The ProfitListDataBean arrives already decoded by Gson as the data of the
                    // BaseResponse.
                    @Override
                    protected void onSuccess(ProfitListDataBean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Registers by e-mail address and nickname without a token; both values appear in the debug
     * log.
     */
    @Override
    public void registerUser(String emailAddress, String nickName, ResultCallback<String> callback) {
        AppLogger.debug(TAG, "registerUser emailAddress:{},nickName:{}", emailAddress, nickName);

        ApiClient.getInstance().createService(UserApi.class).register(emailAddress, nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Sends the user id and current token and delivers the LoginResultBean reply; only the user id
     * is logged.
     */
    @Override
    public void refreshToken(String userId, String token, ResultCallback<LoginResultBean> callback) {
        AppLogger.debug(TAG, "refreshToken userId:{}", userId);

        ApiClient.getInstance().createService(UserApi.class).refreshToken(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginResultBean>() {
                    @Override
                    protected void onSuccess(LoginResultBean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Sends the new password with the user id and token; the password is kept out of the debug
     * log.
     */
    @Override
    public void changePassword(String userId, String token, String newPassword, ResultCallback<String> callback) {
        AppLogger.debug(TAG, "changePassword userId:{}", userId);

        ApiClient.getInstance().createService(UserApi.class).changePassword(userId, token, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Submits the e-mail address with its verification code to confirmResetPassword; the code is
     * not logged.
     */
    @Override
    public void resetPasswordConfirm(String emailAddress, String verificationCode, ResultCallback<String> callback) {
        AppLogger.debug(TAG, "resetPasswordConfirm emailAddress:{}", emailAddress);

        ApiClient.getInstance().createService(UserApi.class).confirmResetPassword(emailAddress, verificationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Calls ping with no arguments, so it runs the full client path, including TLS and
     * interceptors, without any user data.
     */
    @Override
    public void knock(ResultCallback<String> callback) {
        AppLogger.debug(TAG, "knock");

        ApiClient.getInstance().createService(UserApi.class).ping()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Sends the new nickname with the user id and token; the nickname is logged, but the token is
     * not.
     */
    @Override
    public void changeNickName(String userId, String token, String newNickName, ResultCallback<String> callback) {
        AppLogger.debug(TAG, "changeNickName userId:{},newNickName:{}", userId, newNickName);

        ApiClient.getInstance().createService(UserApi.class).changeNickName(userId, token, newNickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Sends only the e-mail address to resetPassword, with no token; the address is logged.
     */
    @Override
    public void resetPassword(String emailAddress, ResultCallback<String> callback) {
        AppLogger.debug(TAG, "resetPassword emailAddress:{}", emailAddress);

        ApiClient.getInstance().createService(UserApi.class).resetPassword(emailAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Logs in with an e-mail address and e-mail code and passes the LoginResultBean reply on; only
     * the address is logged.
     */
    @Override
    public void login(String emailAddress, String emailCode, ResultCallback<LoginResultBean> callback) {
        AppLogger.debug(TAG, "login emailAddress:{}", emailAddress);

        ApiClient.getInstance().createService(UserApi.class).login(emailAddress, emailCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginResultBean>() {
                    @Override
                    protected void onSuccess(LoginResultBean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code,msg);
                        }
                    }
                });
    }
}
