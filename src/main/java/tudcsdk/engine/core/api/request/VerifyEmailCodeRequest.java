/*
 * Flag-32 request to "code/email/verify" with email, code and type; it is the email counterpart of
 * the flag-31 SMS check.
 */
package tudcsdk.engine.core.api.request;

/** Checks a code sent by email. */
public class VerifyEmailCodeRequest extends TudcRequest {
    public VerifyEmailCodeRequest(String email, String code, int type, int handle) {
        super(32, "code/email/verify", handle);
        put("email", email);
        put("code", code);
        put("type", type);
    }
}
