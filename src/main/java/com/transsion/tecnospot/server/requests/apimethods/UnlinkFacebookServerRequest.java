/*
 * Sends a POST to register_fbdisconnect with a single confirm=1 field. The server's redirect
 * header code counts as success, and the result is true without reading the response body.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlinkFacebookServerRequest extends ServerRequest {
    private static final String API_METHOD = "register_fbdisconnect";

    private static final String PARAM_CONFIRM = "confirm";
    
    public UnlinkFacebookServerRequest() {
        super(API_METHOD, HTTPMethod.POST);
    }

    /**
     * The body always holds exactly one pair, confirm=1.
     */
    public static ServerRequestParams createServerRequestParams() {
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair(PARAM_CONFIRM, "1"));

        return new ServerRequestParams(null, postParams, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Compares against ErrorCodes.HEADER_REDIRECT ignoring case. A null code gives false
        // because the constant is the receiver of the call.
        return ErrorCodes.HEADER_REDIRECT.equalsIgnoreCase(errorCode);
    }

    @SuppressWarnings("MethodMayBeStatic")
    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJson, IHTTPRequest internalRequest)
            throws JSONException {
        return new ServerRequestResponse<Boolean>(true, null);
    }

}
