package tudcsdk.engine.core.api.request;

/** Registers a phone number with a password and the SMS code sent to it. */
public class PhoneRegisterRequest extends TudcRequest {
    public PhoneRegisterRequest(String cc, String phone, String password, String captcha, int handle) {
        super(3, "register/phone", handle);
        put("cc", cc);
        put("phone", phone);
        put("password", password);
        put("captcha", captcha);
    }
}
