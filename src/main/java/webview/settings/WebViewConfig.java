/*
 * Bundles WebView options with defaults set in the constructor. It creates a fresh
 * AndroidWebSettings with file access, algorithmic darkening and DOM storage off, a sans-serif
 * font, and /app/ as the sandbox subdomain.
 */
package webview.settings;

import androidx.compose.ui.graphics.v_2;

import com.multiplatform.webview.util.KLogSeverity;

public final class WebViewConfig {
  /**
   * The constructor leaves this null, and the two boolean flags start false.
   */
  public String userAgent;
  public boolean debugEnabled;
  public boolean loggingEnabled;
  public final AndroidWebSettings webSettings;
  public final long backgroundColor;

  public WebViewConfig() {
    KLogSeverity severity = KLogSeverity.Verbose;
    backgroundColor = v_2.l;
    AndroidWebSettings settings = new AndroidWebSettings();
    settings.allowFileAccess = false;
    settings.standardFontFamily = "sans-serif";
    settings.isAlgorithmicDarkeningAllowed = false;
    settings.domStorageEnabled = false;
    settings.sandboxSubdomain = "/app/";
    webSettings = settings;
  }
}
