package tudcsdk.engine.core.api.request;

/** Signs in with an account (1 user name, 2 email, 3 phone) and its password. */
public class PasswordLoginRequest extends TudcRequest {
    public PasswordLoginRequest(int type, String cc, String account, String password, int handle) {
        super(6, "login/password", handle);
        put("type", type);
        put("cc", cc);
        put("account", account);
        put("password", password);
    }
}
