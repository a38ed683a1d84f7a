package tudcsdk.engine.core.api.request.account;

import tudcsdk.engine.core.api.request.TudcRequest;

/** The signed-in account on this device: logout forgets its ticket. */
public class PackageNameProvider {
    public void logout() {
        TudcRequest.forgetTicket();
    }
}
