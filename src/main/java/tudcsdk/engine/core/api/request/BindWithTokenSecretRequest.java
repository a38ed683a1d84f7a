package tudcsdk.engine.core.api.request;

/** Binds a third-party account (token and secret) to the signed-in account. */
public class BindWithTokenSecretRequest extends TudcRequest {
    public BindWithTokenSecretRequest(String openId, String token, String tokenSecret, int handle) {
        super(21, "bind/token_secret", handle);
        put("openId", openId);
        put("token", token);
        put("tokenSecret", tokenSecret);
    }
}
