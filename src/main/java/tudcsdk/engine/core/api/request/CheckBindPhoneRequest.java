package tudcsdk.engine.core.api.request;

/** Asks whether the signed-in account has a phone bound. */
public class CheckBindPhoneRequest extends TudcRequest {
    public CheckBindPhoneRequest(int handle) {
        super(16, "bind/phone/check", handle);
    }
}
