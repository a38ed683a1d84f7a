package tudcsdk.engine.core.api.request;

/** Sets a new password for an account (1 phone, 2 email) with the code sent to it. */
public class PasswordResetRequest extends TudcRequest {
    public PasswordResetRequest(int type, String account, String cc, String password, String code, int handle) {
        super(26, "password/reset", handle);
        put("type", type);
        put("account", account);
        put("cc", cc);
        put("password", password);
        put("code", code);
    }
}
