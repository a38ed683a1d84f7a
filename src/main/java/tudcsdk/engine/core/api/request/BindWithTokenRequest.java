package tudcsdk.engine.core.api.request;

/** Binds a third-party account (token) to the signed-in account. */
public class BindWithTokenRequest extends TudcRequest {
    public BindWithTokenRequest(String openId, String token, int handle) {
        super(20, "bind/token", handle);
        put("openId", openId);
        put("token", token);
    }
}
