/*
 * Callbacks a screen implements to learn how a token refresh ended: with an error, with success,
 * or with an invalid token.
 */
package app.auth2;

public interface AuthCallback {
    void onError(int code, String message);
    void onRefreshed();
    void onTokenInvalid();
}
