/*
 * Stand-in for the game store's sign-in switch: the store's account service is a sign-in service
 * that is not rebuilt here, so sign-in is never on and the lobby shows no account icon.
 */
package lib.store.core.runtime.login;

public final class LoginUtils {

    private LoginUtils() {
    }

    public static boolean isLoginEnabled() {
        return false;
    }
}
