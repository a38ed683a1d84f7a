package tudcsdk.engine.core.api.request;

/** Signs in with a third-party account's token. */
public class TokenLoginRequest extends TudcRequest {
    public TokenLoginRequest(String openId, String token, int handle) {
        super(9, "login/token", handle);
        put("openId", openId);
        put("token", token);
    }
}
