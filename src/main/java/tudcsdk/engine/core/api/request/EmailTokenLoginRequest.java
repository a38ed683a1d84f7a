package tudcsdk.engine.core.api.request;

/** Signs in with a third-party account's email and token. */
public class EmailTokenLoginRequest extends TudcRequest {
    public EmailTokenLoginRequest(String openId, String email, String token, int handle) {
        super(8, "login/email_token", handle);
        put("openId", openId);
        put("email", email);
        put("token", token);
    }
}
