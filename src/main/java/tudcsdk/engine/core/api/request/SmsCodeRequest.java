package tudcsdk.engine.core.api.request;

/** Asks for a verification code by SMS. */
public class SmsCodeRequest extends TudcRequest {
    public SmsCodeRequest(int type, String phone, String cc, int handle) {
        super(29, "code/sms", handle);
        put("type", type);
        put("phone", phone);
        put("cc", cc);
    }
}
