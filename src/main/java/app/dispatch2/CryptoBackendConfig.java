package app.dispatch2;

/** The crypto managers' backend settings, handed to each manager as it is built. */
public final class CryptoBackendConfig {
  public static final CryptoBackendConfig INSTANCE = new CryptoBackendConfig();

  private CryptoBackendConfig() {
  }
}
