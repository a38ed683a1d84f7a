package tudcsdk.engine.core.api.request;

/** Checks whether an account (1 user name, 2 email, 3 phone) is registered. */
public class InterstitialAd extends TudcRequest {
    public InterstitialAd(int type, String cc, String account, String password, int handle) {
        super(11, "account/check", handle);
        put("type", type);
        put("cc", cc);
        put("account", account);
        put("password", password);
    }
}
