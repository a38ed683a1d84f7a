/*
 * Runnable that hands one PalmAuthRequest to the PalmAuthManager instance for the service's
 * application context. An action of AUTH calls handleAuthRequest, and every other value, STATUS
 * included, calls handleStatusRequest.
 */
package auth;

import com.transsion.palmsdk.auth.PalmAuthManager;
import com.transsion.palmsdk.auth.PalmAuthService;
import com.transsion.palmsdk.data.PalmAuthRequest;

public final class AuthTask implements Runnable {
    public static final int AUTH = 0;
    public static final int STATUS = 1;

    public final int action;
    public final PalmAuthService service;
    public final PalmAuthRequest request;

    public AuthTask(PalmAuthService service, PalmAuthRequest request, int action) {
        this.action = action;
        this.service = service;
        this.request = request;
    }

    @Override
    public void run() {
        if (action == AUTH) {
            PalmAuthManager.getInstance(service.appContext).handleAuthRequest(request);
        } else {
            PalmAuthManager.getInstance(service.appContext).handleStatusRequest(request);
        }
    }
}
