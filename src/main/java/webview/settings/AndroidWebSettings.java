/*
 * Value holder whose equality and hash vary only through the five mutable fields. equals and
 * hashCode dereference standardFontFamily and sandboxSubdomain, so both must be non-null before
 * either method is called.
 */
package webview.settings;

import androidx.compose.runtime.c1_2;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import helpers.StringFormatter;

/**
 * Settings for WebView that are specific to Android.
 * Only the fields below can be changed; the other settings keep fixed values that
 * take part in {@link #equals}, {@link #hashCode} and {@link #toString}.
 */
public final class AndroidWebSettings {
  public boolean allowFileAccess;
  public String standardFontFamily;
  public boolean isAlgorithmicDarkeningAllowed;
  public boolean domStorageEnabled;
  public String sandboxSubdomain;

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof AndroidWebSettings) {
        AndroidWebSettings other = (AndroidWebSettings) o;
        // Booleans are compared with == and the two strings by content, so two instances with
        // equal font names held in distinct String objects are equal.
        if (allowFileAccess == other.allowFileAccess
            && standardFontFamily.equals(other.standardFontFamily)
            && isAlgorithmicDarkeningAllowed == other.isAlgorithmicDarkeningAllowed
            && domStorageEnabled == other.domStorageEnabled
            && sandboxSubdomain.equals(other.sandboxSubdomain)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The fields and the literal settings are folded in order with multiplier 31 through nested
    // helper calls. Only the five fields vary between instances, since the literal arguments are
    // constants, so the hash stays consistent with equals.
    int result = a_2.g(a_2.c(2,
        a_2.g(a_2.g(a_2.g(a_2.g(a_2.g(a_2.g(a_2.g(a_2.g(a_2.c(16,
        StringFormatter.hashStep(a_2.g(a_2.c(100,
        Boolean.hashCode(allowFileAccess) * 31, 31), 31, false), 31, standardFontFamily), 31), 31, true), 31, isAlgorithmicDarkeningAllowed), 31, true), 31, domStorageEnabled), 31, true),
        31, false), 31, false), 31, false), 31), 31, false);
    // Changing a field after the object has been stored in a hash-based collection changes this
    // value, so the object may no longer be found there.
    return sandboxSubdomain.hashCode() + result;
  }

  @Override
  public final String toString() {
    return c1_2.n(new StringBuilder("AndroidWebSettings(allowFileAccess=").append(allowFileAccess)
        .append(", textZoom=100, useWideViewPort=false, standardFontFamily=").append(standardFontFamily)
        .append(", defaultFontSize=16, loadsImagesAutomatically=true, isAlgorithmicDarkeningAllowed=").append(isAlgorithmicDarkeningAllowed)
        .append(", safeBrowsingEnabled=true, domStorageEnabled=").append(domStorageEnabled)
        .append(", mediaPlaybackRequiresUserGesture=true, allowProtectedMedia=false, allowMidiSysexMessages=false, hideDefaultVideoPoster=false, layerType=2, enableSandbox=false, sandboxSubdomain="),
        sandboxSubdomain, ")");
  }
}
