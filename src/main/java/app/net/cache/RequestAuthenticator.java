/*
 * Declares authenticate, which maps a route and a response to a request, plus two constants;
 * loading the interface runs initialize, which builds a JavaNetAuthenticator and returns true.
 */
package app.net.cache;

import app.account.AccountUtils;

import okhttp3.internal.authenticator.JavaNetAuthenticator;

public interface RequestAuthenticator {

    public static final AccountUtils defaultValue = new AccountUtils(6);

    public static final boolean initialized = initialize();

    public abstract HttpRequest authenticate(HttpRoute route, HttpResponse response);

    static boolean initialize() {
        new JavaNetAuthenticator(null, 1, null);
        return true;
    }
}
