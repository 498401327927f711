/*
 * Declares the Retrofit endpoints for account management, a connectivity ping and profit ranking,
 * all sent as GET requests with arguments in the query string. Calls that act on an existing
 * account pass the user id as a query parameter and the session token in a "token" header. Every
 * method returns an RxJava Observable of a BaseResponse envelope except refreshTokenCall, which
 * returns a Call so RefreshTokenInterceptor can run it synchronously.
 */
package com.quanetec.beatpoker.network.api;

import com.quanetec.beatpoker.common.bean.LoginResultBean;
import com.quanetec.beatpoker.common.bean.ProfitListDataBean;
import com.quanetec.beatpoker.network.response.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * Takes only an email address and a nickname; no password is sent with this request.
     */
    @GET("masterUser/register")
    Observable<BaseResponse<String>> register(
            @Query("emailAddress") String emailAddress,
            @Query("nickName") String nickName
    );


    @GET("masterUser/login")
    Observable<BaseResponse<LoginResultBean>> login(
            @Query("emailAddress") String emailAddress,
            @Query("password") String password
    );

    /**
     * Sends the stored token as a header instead of credentials, and returns a String payload
     * instead of a LoginResultBean.
     */
    @GET("masterUser/loginWithToken")
    Observable<BaseResponse<String>> loginWithToken(
            @Query("userId") String userId,
            @Header("token") String token
    );

    @GET("connectivityTest/ping")
    Observable<BaseResponse<String>> ping();

    /**
     * curUserId is sent alongside topN, so the ranking request identifies the caller without a
     * token header.
     */
    @GET("userProfit/getTopProfit")
    Observable<BaseResponse<ProfitListDataBean>> getTopProfit(
            @Query("topN") int topN,
            @Query("curUserId") String curUserId
    );

    @GET("userProfit/updateProfit")
    Observable<BaseResponse<String>> updateProfit(
            @Query("userId") String userId,
            @Header("token") String token,
            @Query("diffScore") int diffScore
    );


    @GET("masterUser/resetPassword")
    Observable<BaseResponse<String>> resetPassword(
            @Query("emailAddress") String emailAddress
    );

    @GET("masterUser/confirmResetPassword")
    Observable<BaseResponse<String>> confirmResetPassword(
            @Query("emailAddress") String emailAddress,
            @Query("verificationCode") String verificationCode
    );

    /**
     * Same endpoint as refreshTokenCall below; this form is for reactive callers, the Call form
     * for blocking use inside an interceptor.
     */
    @GET("masterUser/refreshToken")
    Observable<BaseResponse<LoginResultBean>> refreshToken(
            @Query("userId") String userId,
            @Header("token") String oldToken
    );
    @GET("masterUser/refreshToken")
    Call<BaseResponse<LoginResultBean>> refreshTokenCall(
            @Query("userId") String userId,
            @Header("token") String oldToken
    );


    @GET("masterUser/changePassword")
    Observable<BaseResponse<String>> changePassword(
            @Query("userId") String userId,
            @Header("token") String token,
            @Query("newPassword") String newPassword
    );

    @GET("masterUser/changeNickName")
    Observable<BaseResponse<String>> changeNickName(
            @Query("userId") String userId,
            @Header("token") String token,
            @Query("newNickName") String newNickName
    );


}
