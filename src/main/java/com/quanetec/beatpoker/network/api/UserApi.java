package com.quanetec.beatpoker.network.api;

import com.quanetec.beatpoker.common.bean.LoginResultBean;
import com.quanetec.beatpoker.common.bean.ProfitListDataBean;
import com.quanetec.beatpoker.network.response.BaseResponse;

import d.a.a.c.i0;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface UserApi {

    @GET("masterUser/register")
    i0<BaseResponse<String>> register(
            @Query("emailAddress") String emailAddress,
            @Query("nickName") String nickName
    );


    @GET("masterUser/login")
    i0<BaseResponse<LoginResultBean>> login(
            @Query("emailAddress") String emailAddress,
            @Query("password") String password
    );

    @GET("masterUser/loginWithToken")
    i0<BaseResponse<String>> loginWithToken(
            @Query("userId") String userId,
            @Header("token") String token
    );

    @GET("connectivityTest/ping")
    i0<BaseResponse<String>> ping();

    @GET("userProfit/getTopProfit")
    i0<BaseResponse<ProfitListDataBean>> getTopProfit(
            @Query("topN") int topN,
            @Query("curUserId") String curUserId
    );

    @GET("userProfit/updateProfit")
    i0<BaseResponse<String>> updateProfit(
            @Query("userId") String userId,
            @Header("token") String token,
            @Query("diffScore") int diffScore
    );


    @GET("masterUser/resetPassword")
    i0<BaseResponse<String>> resetPassword(
            @Query("emailAddress") String emailAddress
    );

    @GET("masterUser/confirmResetPassword")
    i0<BaseResponse<String>> confirmResetPassword(
            @Query("emailAddress") String emailAddress,
            @Query("verificationCode") String verificationCode
    );

    @GET("masterUser/refreshToken")
    i0<BaseResponse<LoginResultBean>> refreshToken(
            @Query("userId") String userId,
            @Header("token") String oldToken
    );
    @GET("masterUser/refreshToken")
    Call<BaseResponse<LoginResultBean>> refreshTokenCall(
            @Query("userId") String userId,
            @Header("token") String oldToken
    );


    @GET("masterUser/changePassword")
    i0<BaseResponse<String>> changePassword(
            @Query("userId") String userId,
            @Header("token") String token,
            @Query("newPassword") String newPassword
    );

    @GET("masterUser/changeNickName")
    i0<BaseResponse<String>> changeNickName(
            @Query("userId") String userId,
            @Header("token") String token,
            @Query("newNickName") String newNickName
    );


}
