/*
 * Declares the api_getsessionhash call as a GET request with no parameters of its own. Success
 * means no error code at all, and parseOutput ignores the JSON it is given, always returning an
 * empty-string result with no error.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server request for performing initial phase get session hash.
 */
public class ApiGetSessionHashRequest  extends ServerRequest {
    private static final String API_METHOD = "api_getsessionhash";

    // ** CONSTRUCTOR *************************************************************

    public ApiGetSessionHashRequest() {
        super(API_METHOD, ServerRequest.HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest request) throws JSONException {
        ServerRequestResponse response = null;

        response = new ServerRequestResponse("", null);

        return response;
    }
}
