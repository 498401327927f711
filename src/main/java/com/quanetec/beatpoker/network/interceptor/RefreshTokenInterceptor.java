/*
 * Watches responses for an expired-token code. When one arrives, it fetches a new token, saves it
 * in UserSession and replays the original request once with it. isTokenExpired peeks at the
 * buffered body without consuming it, fetchNewToken runs a blocking refresh through
 * UserApi.refreshTokenCall, and intercept ties the two together. If the refresh yields no token,
 * the first response is returned unchanged.
 */
package com.quanetec.beatpoker.network.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quanetec.beatpoker.common.log.AppLogger;
import com.quanetec.beatpoker.common.bean.LoginResultBean;
import com.quanetec.beatpoker.common.session.UserSession;
import com.quanetec.beatpoker.network.ApiClient;
import com.quanetec.beatpoker.network.HttpLogger;
import com.quanetec.beatpoker.network.api.UserApi;
import com.quanetec.beatpoker.network.response.BaseResponse;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

public class RefreshTokenInterceptor implements Interceptor {
    private static final String TAG = "RefreshTokenInterceptor";



    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Responses to the refresh endpoint itself are never inspected, so a failed refresh cannot
        // start another refresh from inside this interceptor.
        if(response != null && !request.url().encodedPath().contains("masterUser/refreshToken")) {
            boolean isTokenExpired = isTokenExpired(response);
            if(isTokenExpired) {
                AppLogger.warn(TAG, "token is expired");
                String newToken = fetchNewToken();
                if(!TextUtils.isEmpty(newToken)) {
                    AppLogger.info(TAG, "get new token success");
                    // The first response is closed before the second proceed so its body and
                    // connection are released; the caller only ever sees the replayed response.
                    response.close();

                    // Storing the token first lets later requests pick it up from the session;
                    // header() then replaces, rather than appends, any token header on the copied
                    // request.
                    UserSession.getInstance().setToken(newToken);

                    Request.Builder builder = request.newBuilder();
                    builder.header("token", newToken);
                    return chain.proceed(builder.build());
                }
            }
        }

        return response;
    }

    protected OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger())
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addNetworkInterceptor(loggingInterceptor);
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.hostnameVerifier(new StrictHostnameVerifier());
        return clientBuilder;
    }

    /**
     * Executes synchronously on the interceptor's thread, sending the current user id and the old
     * token. It returns the new token only when the HTTP status is successful, the body parsed and
     * its code is 200. Any other outcome gives null, while an IOException from execute propagates
     * out of intercept.
     */
    protected String fetchNewToken() throws IOException {
       retrofit2.Response<BaseResponse<LoginResultBean>> execute = ApiClient.createRetrofit().create(UserApi.class)
               .refreshTokenCall(UserSession.getInstance().getUserId(),
                       UserSession.getInstance().getToken()).execute();
       BaseResponse<LoginResultBean> bodyBaseResponse = execute.body();
       if(execute.isSuccessful() && bodyBaseResponse != null && bodyBaseResponse.getCode() == 200) {
           return bodyBaseResponse.getData().getToken();
       }
       return null;
    }


    protected boolean isTokenExpired(Response response) throws IOException {
        Gson gson = new Gson();
        BufferedSource source = response.body().source();
        // Buffer the whole body and read a copy, so the response stays readable for the caller
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();

        BaseResponse baseResponse;
        try {
            // A body that is not valid JSON makes Gson throw, which is reported as not expired, so
            // the response passes through untouched.
            baseResponse = gson.fromJson(buffer.clone().readString(StandardCharsets.UTF_8), BaseResponse.class);
        } catch (JsonParseException e) {
            return false;
        }
        // Only a parsed body whose code is exactly 4008 counts as expired; a null parse result,
        // for example from an empty body, counts as not expired.
        return baseResponse != null && baseResponse.getCode() == 4008;
    }
}
