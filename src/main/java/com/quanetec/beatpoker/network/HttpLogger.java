/*
 * Forwards each line from OkHttp's logging interceptor to AppLogger at debug level under its own
 * tag.
 */
package com.quanetec.beatpoker.network;

import com.quanetec.beatpoker.common.log.AppLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private final static String TAG = "[BP]HttpLogger";

    @Override
    public void log(String message) {
        AppLogger.debug(TAG, message);
    }
}
