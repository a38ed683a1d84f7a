package app.palm.http;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import palm.auth.HostnameVerifierWrapper;
import palm.auth.SslTrustManager;

public abstract class SslHelper {
  public static final HostnameVerifierWrapper sslConfig;

  static {
    // The platform default hostname verifier is captured once at class load. Later changes to the
    // default are not seen.
    HostnameVerifierWrapper verifier = new HostnameVerifierWrapper(1);
    verifier.delegate = HttpsURLConnection.getDefaultHostnameVerifier();
    sslConfig = verifier;
  }

  // Returns the context even when init fails, and null only if TLS is unavailable.
  public static SSLContext createSslContext() {
    SSLContext sslContext = null;
    try {
      sslContext = SSLContext.getInstance("TLS");
      // A null KeyManager array presents no client certificate. Server trust is decided by
      // SslTrustManager alone.
      sslContext.init(null, new TrustManager[]{new SslTrustManager(1)}, new SecureRandom());
      return sslContext;
    } catch (Exception e) {
      return sslContext;
    }
  }
}
