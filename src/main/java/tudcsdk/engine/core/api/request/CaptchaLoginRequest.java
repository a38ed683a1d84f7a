package tudcsdk.engine.core.api.request;

/** Signs in with a phone number and the SMS code sent to it. */
public class CaptchaLoginRequest extends TudcRequest {
    public CaptchaLoginRequest(String cc, String phone, String captcha, int handle) {
        super(7, "login/captcha", handle);
        put("cc", cc);
        put("phone", phone);
        put("captcha", captcha);
    }
}
