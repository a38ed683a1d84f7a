/*
 * Flag-35 request to "profile/get", sending the account's openId and token as fields.
 */
package tudcsdk.engine.core.api.request;

/** Reads an account's profile. */
public class GetProfileRequest extends TudcRequest {
    public GetProfileRequest(String openId, String token, int handle) {
        super(35, "profile/get", handle);
        put("openId", openId);
        put("token", token);
    }
}
