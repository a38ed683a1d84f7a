package tudcsdk.engine.core.api.request;

/** Asks for a verification code by email. */
public class EmailCodeRequest extends TudcRequest {
    public EmailCodeRequest(int type, String email, int handle) {
        super(30, "code/email", handle);
        put("type", type);
        put("email", email);
    }
}
