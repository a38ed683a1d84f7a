/*
 * Asks the server to copy a thread into another forum. It sends only the thread id and the
 * destination forum id. The request succeeds only when the reply carries the move-thread redirect
 * code, and then yields a plain true flag.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostingCopyThreadServerRequest extends ServerRequest {

    private static final String PARAM_DESTFORUM_ID = "destforumid";

    private static final String PARAM_THREADID = "threadid";

    private static final String API_METHOD = "postings_docopythread";

    public PostingCopyThreadServerRequest() {
        super(API_METHOD, HTTPMethod.POST);
    }

    /**
     * Both ids are sent as given, with no null or empty check.
     */
    public static ServerRequestParams createServerRequestParams(String threadId,
            String destinationForumId) {
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        postParams.add(new BasicNameValuePair(PARAM_THREADID, threadId));
        postParams.add(new BasicNameValuePair(PARAM_DESTFORUM_ID, destinationForumId));

        ServerRequestParams serverRequestParams = new ServerRequestParams(null, postParams, null);

        return serverRequestParams;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject jsonMessage, IHTTPRequest httpRequest)
            throws JSONException {
        // Nothing is read from the reply; the outcome depends on the error code alone.
        return new ServerRequestResponse(true, (AppError) null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorMessageCode) {
        // Only the move-thread redirect code counts as success, so a null code does not.
        return ErrorCodes.REDIRECT_MOVETHREAD_ERROR_CODE.equals(errorMessageCode);
    }
}
