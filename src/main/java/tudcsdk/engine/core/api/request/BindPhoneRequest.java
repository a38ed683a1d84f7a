package tudcsdk.engine.core.api.request;

/** Binds a phone number (with its SMS code) to the signed-in account. */
public class BindPhoneRequest extends TudcRequest {
    public BindPhoneRequest(String cc, String phone, String captcha, int handle) {
        super(17, "bind/phone", handle);
        put("cc", cc);
        put("phone", phone);
        put("captcha", captcha);
    }
}
