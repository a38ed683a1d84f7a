/*
 * Maps integer algorithm codes to shared AlgoAttribute entries that are built once in the static
 * initializer. get looks up a code and falls back to a fresh "unknown" entry for any code that is
 * not in the table.
 */
package app.exception;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Lookup of an algorithm name and key size by numeric code. */
public abstract class CryptoAlgorithms {
  public static final Object ALGORITHMS;

  /**
   * The int code is boxed to Integer to match the Pair keys. For example, get(1021) returns the
   * AES/GCM/NoPadding entry with size 256.
   */
  public static final AlgoAttribute get(int code) {
    AlgoAttribute entry = (AlgoAttribute)((Map)ALGORITHMS).get(code);
    if (entry == null) {
      // A new instance is made on each miss, so a caller may change it without touching the table.
      // Table entries are shared, so changing their public fields affects every later lookup of
      // that code.
      AlgoAttribute unknown = new AlgoAttribute();
      unknown.algo = "unknown";
      unknown.size = 0;
      entry = unknown;
    }

    return entry;
  }

  static {
    Pair[] pairs = new Pair[7];
    AlgoAttribute aesCbc = new AlgoAttribute();
    aesCbc.algo = "AES/CBC/PKCS7Padding";
    aesCbc.size = 256;
    pairs[0] = new Pair<>(1020, aesCbc);
    AlgoAttribute aesGcm = new AlgoAttribute();
    aesGcm.algo = "AES/GCM/NoPadding";
    aesGcm.size = 256;
    pairs[1] = new Pair<>(1021, aesGcm);
    AlgoAttribute rsaOaepSha1 = new AlgoAttribute();
    rsaOaepSha1.algo = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";
    rsaOaepSha1.size = 2048;
    pairs[2] = new Pair<>(1030, rsaOaepSha1);
    AlgoAttribute rsaOaepSha256 = new AlgoAttribute();
    rsaOaepSha256.algo = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    rsaOaepSha256.size = 2048;
    pairs[3] = new Pair<>(1031, rsaOaepSha256);
    AlgoAttribute hmacSha256 = new AlgoAttribute();
    hmacSha256.algo = "HmacSHA256";
    hmacSha256.size = 256;
    pairs[4] = new Pair<>(1050, hmacSha256);
    AlgoAttribute blank2048 = new AlgoAttribute();
    blank2048.algo = "";
    blank2048.size = 2048;
    pairs[5] = new Pair<>(1060, blank2048);
    AlgoAttribute blank256 = new AlgoAttribute();
    blank256.algo = "";
    blank256.size = 256;
    pairs[6] = new Pair<>(1061, blank256);
    ALGORITHMS = MapsKt.mapOf(pairs);
  }
}
