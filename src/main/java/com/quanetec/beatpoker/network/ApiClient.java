/*
 * Holds one process-wide client and builds the Retrofit used for the server API. createRetrofit
 * wires an OkHttp client with body logging, RefreshTokenInterceptor, TLS checks from
 * BpTrustManager and BpHostnameVerifier, and 60-second timeouts, then adds Gson and RxJava 3
 * support. The singleton from getInstance receives its Retrofit only through setRetrofit, so that
 * call must come before createService, which NetWorkApiImpl uses for every request.
 */
package com.quanetec.beatpoker.network;

import com.quanetec.beatpoker.common.AppGlobals;
import com.quanetec.beatpoker.network.interceptor.RefreshTokenInterceptor;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public final static String HOST = "poker-server.example";
    /**
     * DOMAIN feeds both the default base URL and the only hostname BpHostnameVerifier accepts, so
     * changing it moves both together.
     */
    public final static String DOMAIN = "poker-server.example";

    public static final int PORT = 8531;


    public static final int DEFAULT_PORT = 8531;


    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see the
     * reference before construction is visible.
     */
    protected static volatile ApiClient instance;

    protected Retrofit retrofit;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor.Logger httpLoggingInterceptor = new HttpLogger();
        // BODY level sends the headers and bodies of every network request and response to
        // HttpLogger.
        builder.addNetworkInterceptor(new HttpLoggingInterceptor(httpLoggingInterceptor)
                .setLevel(HttpLoggingInterceptor.Level.BODY));
        builder.addInterceptor(new RefreshTokenInterceptor());

        TrustManager[] trustAllCerts = new TrustManager[] {new BpTrustManager()};
        // The socket factory and OkHttp get the same BpTrustManager object, which defers every
        // certificate check to the platform default.
        builder.sslSocketFactory(BpTrustManager.createSslSocketFactory(trustAllCerts),
                (X509TrustManager) trustAllCerts[0]);
        builder.hostnameVerifier(new BpHostnameVerifier());
        // A connect, read or write stall past 60 seconds ends as SocketTimeoutException, which
        // BaseObserver reports as code 405.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60,TimeUnit.SECONDS);
        builder.writeTimeout(60,TimeUnit.SECONDS);
        // The system property beatpoker.server (e.g. http://127.0.0.1:8531/, the stand-in in
        // stubs/) replaces the code's own address, which stays the default.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("beatpoker.server", (AppGlobals.isDebugMode() ? "https://" : "https://") + DOMAIN
                        + ":" + PORT + "/"))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public <T> void enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }

    /**
     * Reads the retrofit field, which this class assigns only in setRetrofit, so setRetrofit must
     * have run first.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }


    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
