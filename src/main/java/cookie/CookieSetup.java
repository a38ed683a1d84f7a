/*
 * Loading this class calls CookieManager.getInstance once, from its static initializer.
 */
package cookie;

import android.webkit.CookieManager;

public final class CookieSetup {
    public static final CookieSetup instance = new CookieSetup();

    static {
        CookieManager.getInstance();
    }
}
