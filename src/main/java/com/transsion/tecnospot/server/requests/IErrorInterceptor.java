package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.error.AppError;

/**
 * Watches each http request error and decides what to do with it
 */

public interface IErrorInterceptor {

    /**
     * Possible answers to a request error: cancel it, report failure, or retry it.
     */
    public enum Action {
        CANCEL,
        FAIL,
        RETRY
    }

    public Action handleError(AppError e, IServerRequest serverRequest, ServerRequestParams requestParams, int retryAttempt);
}
