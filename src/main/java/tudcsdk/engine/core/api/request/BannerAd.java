/*
 * Flag-31 request to "code/sms/verify" carrying country code, phone, code and type; send() posts
 * it.
 */
package tudcsdk.engine.core.api.request;

/** Checks a code sent by SMS. */
public class BannerAd extends TudcRequest {
    public BannerAd(String cc, String phone, String code, int type, int handle) {
        super(31, "code/sms/verify", handle);
        put("cc", cc);
        put("phone", phone);
        put("code", code);
        put("type", type);
    }
}
