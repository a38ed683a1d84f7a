/*
 * Holds the ISO-8859-1 charset as a shared constant, assigned once in the static initializer.
 */
package app.exception;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class Charsets {
  public static final Charset LATIN_1;

  static {
    Charset utf8 = StandardCharsets.UTF_8;
    LATIN_1 = StandardCharsets.ISO_8859_1;
  }
}
