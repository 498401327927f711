/*
 * Accepts a TLS hostname only when it equals ApiClient.DOMAIN, ignoring case, and the platform's
 * default verifier also matches it against the session certificate; null or empty names are
 * rejected.
 */
package com.quanetec.beatpoker.network;

import android.text.TextUtils;

import com.quanetec.beatpoker.common.log.AppLogger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class BpHostnameVerifier implements HostnameVerifier {

    private final static String TAG = "BpHostNameVerifier";

    @Override
    public boolean verify(String hostname, SSLSession session) {
        AppLogger.debug(TAG, "verify hostname:{},session:{}", hostname, session);
        if (TextUtils.isEmpty(hostname)) {
            return false;
        }
        // 可以对域名做一些基础验证
        return ApiClient.DOMAIN.equalsIgnoreCase(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
