package tudcsdk.engine.core.api.request;

/** Asks for the signed-in account's service ticket (st), name and avatar. */
public class GetUserStRequest extends TudcRequest {
    public GetUserStRequest(int handle) {
        super(13, "login/st", handle);
    }
}
