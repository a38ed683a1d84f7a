/*
 * Provides a shared holder seeded with the platform's default hostname verifier, and a factory for
 * TLS contexts that use a single TrustManagerImpl with a fresh SecureRandom.
 */
package net.selladex;

import security.TrustManagerImpl;
import security.VerifierHolder;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public abstract class SslUtils {

    public static final VerifierHolder sslClient;

    static {
        VerifierHolder holder = new VerifierHolder(2);
        holder.verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        sslClient = holder;
    }

    public static SSLContext createTlsContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new TrustManagerImpl(2)}, new SecureRandom());
            return sslContext;
        } catch (Exception e) {
            // If getInstance fails this returns null, and if init fails it returns the
            // uninitialized context, so callers can receive either.
            return sslContext;
        }
    }
}
