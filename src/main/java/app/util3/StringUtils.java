/*
 * Null-tolerant lowercasing: toLower returns an empty string for null and lowercases with English
 * locale rules, and trimLower also trims that result.
 */
package app.util3;

import it.unimi.dsi.fastutil.objects.ia_2;

import java.util.Locale;

public abstract class StringUtils {
  public static final ia_2 cache = new ia_2(1);
  
  public static String toLower(final String str) {
    if (str != null) {
      return str.toLowerCase(Locale.ENGLISH);
    }
    return "";
  }
  
  public static String trimLower(final String str) {
    return toLower(str).trim();
  }
}
