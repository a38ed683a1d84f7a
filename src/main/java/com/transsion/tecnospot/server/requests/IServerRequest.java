package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;

/**
 * Contract for one server request. execute returns the response directly or throws, while
 * asyncExecute queues the request and reports through a ServerRequestListener. The no-argument
 * asyncExecute relies on the params and listener having been set beforehand with
 * setServerRequestParams and setServerRequestListener.
 */
public interface IServerRequest {

    /**
     * Request listener
     *
     * @param <T>
     */
    public static interface ServerRequestListener<T> {

        public abstract void onServerRequestSuccess(T response);

        public abstract void onServerRequestError(AppError serverError);

        public abstract void onServerRequestCanceled();
    }

    /**
     * Upload request listener
     *
     * @param <T>
     */
    public static interface UploadServerRequestListener<T> extends ServerRequestListener<T>, IHTTPRequest.PostFileListener {

    }

    /**
     * Executes the request with @ServerRequestParams param and using the default
     * ServerRequestListener set with
     * {@link IServerRequest#setServerRequestListener(ServerRequestListener)}
     */
    public void asyncExecute();

    /**
     * Executes the @ServerRequestParams param with @ServerRequestListener listener
     *
     * @param requestParams
     * @param listener
     */
    public void asyncExecute(ServerRequestParams requestParams, ServerRequestListener listener);

    /**
     * Request execution method
     *
     * @param requestParams
     * @return
     * @throws Exception
     */
    public ServerRequestResponse execute(ServerRequestParams requestParams) throws Exception;

    /**
     * Set server request listener
     *
     * @param listener
     */
    public void setServerRequestListener(ServerRequestListener listener);

    /**
     * Set server request params
     *
     * @param request
     */
    public void setServerRequestParams(ServerRequestParams request);

    /**
     * Call {@link ServerRequestListener#onServerRequestSuccess(Object)} method
     *
     * @param requestParams
     * @param listener
     * @param responseData
     */
    public void onSuccess(ServerRequestParams requestParams, ServerRequestListener listener, Object responseData);

    /**
     * Call {@link ServerRequestListener#onServerRequestError(AppError)}
     *
     * @param requestParams
     * @param listener
     * @param paramAppError
     */
    public void onError(ServerRequestParams requestParams,
                        ServerRequestListener listener, AppError paramAppError);

    /**
     * Call {@link ServerRequestListener#onServerRequestCanceled()}
     *
     * @param requestParams
     * @param listener
     */
    public void onCanceled(ServerRequestParams requestParams, ServerRequestListener listener);
}
