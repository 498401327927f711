/*
 * Provides an X509TrustManager that logs each check and delegates it to the platform's default
 * trust manager, plus a helper that builds a TLS socket factory from given trust managers.
 * ApiClient installs one instance both in that factory and in OkHttp, so server chains are judged
 * against the system trust store.
 */
package com.quanetec.beatpoker.network;

import com.quanetec.beatpoker.common.log.AppLogger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BpTrustManager implements X509TrustManager {

    private final String TAG = "BpX509TrustManager";

    private final X509TrustManager delegate = defaultTrustManager();

    /**
     * A factory initialised with a null KeyStore uses the platform default trust store. The first
     * X509TrustManager it offers is taken; finding none, or a setup failure, throws
     * IllegalStateException, which fails construction of BpTrustManager.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static SSLSocketFactory createSslSocketFactory(TrustManager[] trustAllCerts) {
        // 使用传入的信任管理器创建 SSLSocketFactory
        SSLSocketFactory sslSocketFactory = null;
        try {

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; if any step throws, the
            // stack trace is printed and null is returned.
            sslContext.init(null, trustAllCerts, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sslSocketFactory;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        AppLogger.debug(TAG, "checkClientTrusted chain:{},authType:{}", chain, authType);
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // 由系统默认的信任管理器验证服务器证书
        AppLogger.debug(TAG, "checkServerTrusted chain:{},authType:{}", chain, authType);
        // A chain the delegate rejects throws CertificateException, which aborts the handshake.
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        AppLogger.debug(TAG, "getAcceptedIssuers");
        return delegate.getAcceptedIssuers();
    }
}
