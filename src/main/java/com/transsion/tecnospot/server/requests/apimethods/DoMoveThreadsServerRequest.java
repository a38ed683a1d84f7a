/*
 * Moves a thread to another forum and country with a POST to "movethread_move". The form sends
 * threadid, countryid and forumid. Success is a null error code or "pm_messagesmoved", and
 * parseOutput then returns true without reading the body.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DoMoveThreadsServerRequest extends ServerRequest {

    private static final String METHOD_NAME = "movethread_move";
    private static final String PARAM_FORUMID = "forumid";
    private static final String PARAM_COUNTRYID = "countryid";
    private static final String PARAM_THREADID = "threadid";

    public DoMoveThreadsServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }

    /**
     * The arguments come in the order thread, country, forum, and each is sent unchanged as one
     * form field.
     */
    public static ServerRequestParams createServerRequestParams(String threadId, String countryId, String forumId) {
        List<BasicNameValuePair> getParams = null;
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        Map<String, Object> extraData = null;
        postParams.add(new BasicNameValuePair(PARAM_THREADID, threadId));
        postParams.add(new BasicNameValuePair(PARAM_COUNTRYID, countryId));
        postParams.add(new BasicNameValuePair(PARAM_FORUMID, forumId));
        return new ServerRequestParams(getParams, postParams, extraData);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Either a null code or the "pm_messagesmoved" notice counts as success.
        return errorCode == null || "pm_messagesmoved".equals(errorCode);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject jsonResponse, IHTTPRequest httpRequest) throws JSONException {
        AppError appError = null;
        // true is autoboxed to Boolean for the content; the body is not read.
        ServerRequestResponse serverRequestResponse = new ServerRequestResponse(true, appError);
        return serverRequestResponse;
    }

}
