/*
 * Adds an appVersion header carrying AppGlobals.getChannel() to every outgoing request and, when
 * the session holds a token, a token header as well.
 */
package com.quanetec.beatpoker.network.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.common.session.UserSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {


    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder()
                .addHeader("appVersion", AppGlobals.getChannel());

        // An empty or absent token adds no header at all, rather than an empty value.
        if(!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            requestBuilder.addHeader("token", UserSession.getInstance().getToken());
        }

        Request newRequest = requestBuilder.build();
        try {
            return chain.proceed(newRequest);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
