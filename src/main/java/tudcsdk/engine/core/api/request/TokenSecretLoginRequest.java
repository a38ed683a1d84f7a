package tudcsdk.engine.core.api.request;

/** Signs in with a third-party account's token and secret. */
public class TokenSecretLoginRequest extends TudcRequest {
    public TokenSecretLoginRequest(String openId, String token, String tokenSecret, int handle) {
        super(10, "login/token_secret", handle);
        put("openId", openId);
        put("token", token);
        put("tokenSecret", tokenSecret);
    }
}
