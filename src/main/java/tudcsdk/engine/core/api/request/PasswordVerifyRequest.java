/*
 * Flag-24 request to "password/verify", sending the one password field for the server to check.
 */
package tudcsdk.engine.core.api.request;

/** Checks the signed-in account's password. */
public class PasswordVerifyRequest extends TudcRequest {
    public PasswordVerifyRequest(String password, int handle) {
        super(24, "password/verify", handle);
        put("password", password);
    }
}
