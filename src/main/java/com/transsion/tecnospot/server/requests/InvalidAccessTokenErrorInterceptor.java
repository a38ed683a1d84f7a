/*
 * Decides for each failed request whether to retry or fail, and makes concurrent failures share a
 * single access-token renewal. handleError casts the request to ServerRequest and checks its retry
 * budget. On an invalid-token code, only the first caller starts renewal, which halts new requests
 * in the scheduler and flags running ones for retry. The authenticator reports back through
 * onSuccess, onError or onCanceled; each one resumes the scheduler and clears the renewing flag,
 * so later non-token errors fail again instead of retrying.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.authentication.IAuthenticator;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;

public class InvalidAccessTokenErrorInterceptor implements IErrorInterceptor, IAuthenticator.AuthenticatorListener {

    /**
     * Written by handleError and by the authenticator callbacks; volatile so the unlocked read in
     * the last branch of handleError sees the reset from a callback thread.
     */
    private volatile boolean renewingAccessToken = false;

    public InvalidAccessTokenErrorInterceptor() {

    }

    public IErrorInterceptor.Action handleError(AppError serverError, IServerRequest serverRequest,
                                                ServerRequestParams requestParams, int retryAttempt) {

        IErrorInterceptor.Action action = IErrorInterceptor.Action.FAIL;
        // A ClassCastException follows if an IServerRequest that is not a ServerRequest reaches
        // this interceptor.
        ServerRequest serverReq = (ServerRequest) serverRequest;
        int requestType = serverReq.getRequestType();

        // Example: with max retries 3, attempts 0, 1 and 2 can retry, and attempt 3 fails whatever
        // the error code.
        if (retryAttempt >= serverReq.getMaxRetries()) {
            action = IErrorInterceptor.Action.FAIL;
        } else {

            // Requests of type 1 are always retried
            if (requestType == 1) {
                action = IErrorInterceptor.Action.RETRY;

            } else if (ErrorCodes.isInvalidTokenErrorCode(serverError.getCode())) {
                boolean startRenewal;
                // Test and set happen under one lock, so two threads failing at the same moment
                // cannot both start a renewal.
                synchronized (this) {
                    startRenewal = !renewingAccessToken;
                    renewingAccessToken = true;
                }
                if (startRenewal) {
                    RequestServicesManager.getAuthenticator().renewAccessToken(this);
                    RequestServicesManager.getServerRequestScheduler().haltNewRequests();
                    RequestServicesManager.getServerRequestScheduler().flagAllForRetry();
                }
                action = IErrorInterceptor.Action.RETRY;

            } else if (renewingAccessToken) {
                // If some other request has caused an error and we are already renewing the token
                action = IErrorInterceptor.Action.RETRY;
            }
        }
        return action;
    }

    public void onCanceled() {
        // Release the requests that still have not been sent
        RequestServicesManager.getServerRequestScheduler().resume();
        renewingAccessToken = false;
    }

    public void onError(AppError paramAppError) {
        // Release the requests that still have not been sent
        RequestServicesManager.getServerRequestScheduler().resume();
        renewingAccessToken = false;

    }

    public void onSuccess() {
        // Release the requests that still have not been sent
        RequestServicesManager.getServerRequestScheduler().resume();
        renewingAccessToken = false;

    }
}
