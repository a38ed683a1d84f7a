package tudcsdk.engine.core.api.request;

/** Asks for a service ticket for a token of another kind. */
public class GetStByTokenRequest extends TudcRequest {
    public GetStByTokenRequest(String tf, String val, int handle) {
        super(14, "login/st_by_token", handle);
        put("tf", tf);
        put("val", val);
    }
}
