package com.velroto.network;

import com.velroto.log.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Sets up TLS for the queue's HttpsURLConnection (HurlStack) before the first https request.
 */
final class HttpsSupport {
    private static final String TAG = "HttpsSupport";

    private static volatile boolean prepared;

    private HttpsSupport() {
    }

    /**
     * Installs, once, a TLS socket factory whose servers are checked against the default trust
     * store (javax.net.ssl.trustStore where set). On failure the platform default stays and the
     * next call tries again.
     */
    static void prepare() {
        if (prepared) {
            return;
        }
        synchronized (HttpsSupport.class) {
            if (prepared) {
                return;
            }
            try {
                TrustManagerFactory tmf = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                prepared = true;
            } catch (GeneralSecurityException e) {
                Logger.e(TAG, "prepare failed: " + e);
            }
        }
    }
}
