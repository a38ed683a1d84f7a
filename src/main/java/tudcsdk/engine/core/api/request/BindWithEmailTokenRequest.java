package tudcsdk.engine.core.api.request;

/** Binds a third-party account (email and token) to the signed-in account. */
public class BindWithEmailTokenRequest extends TudcRequest {
    public BindWithEmailTokenRequest(String openId, String email, String token, int handle) {
        super(19, "bind/email_token", handle);
        put("openId", openId);
        put("email", email);
        put("token", token);
    }
}
