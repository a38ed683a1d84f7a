package app.palm.http;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public abstract class SslHelper {
  // The platform default hostname verifier is captured once at class load. Later changes to the
  // default are not seen.
  public static final HostnameVerifier sslConfig = HttpsURLConnection.getDefaultHostnameVerifier();

  // Returns the context even when init fails, and null only if TLS is unavailable.
  public static SSLContext createSslContext() {
    SSLContext sslContext = null;
    try {
      sslContext = SSLContext.getInstance("TLS");
      // A null KeyManager array presents no client certificate. Server trust is decided by the
      // platform's trusted certificates.
      TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagers.init((KeyStore) null);
      sslContext.init(null, trustManagers.getTrustManagers(), new SecureRandom());
      return sslContext;
    } catch (Exception e) {
      return sslContext;
    }
  }
}
