/*
 * Fetches one private message through private_showpm with a GET that carries the message id and an
 * apitextformat of 0. When the response field holds a value, parseOutput builds a
 * PrivateShowPMResponse from the whole JSON. Otherwise it returns a null body with an invalidjson
 * AppError. isSuccessErrorCode accepts only the absence of an error code.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import org.apache.http.NameValuePair;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.PrivateShowPMResponse;
import com.transsion.tecnospot.model.factories.PrivateShowPMResponseFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateShowPMServerRequest extends ServerRequest {
    private static final String TAG = "PrivateShowPMServerRequest";

    private static final String RESPONSE_JSON_FIELD = "response";

    private static final String PARAM_APITEXTFORMAT = "apitextformat";
    private static final String PARAM_PMID = "pmid";

    private static final String METHOD_NAME = "private_showpm";

    public PrivateShowPMServerRequest() {
        super(METHOD_NAME, HTTPMethod.GET);
    }

    public static ServerRequestParams createPrivateShowPMRequestParams(int pmId) {
        List<NameValuePair> requestParamsList = new ArrayList<NameValuePair>();

        // apitextformat is always "0", so callers can choose only the message id.
        requestParamsList.add(new BasicNameValuePair(PARAM_APITEXTFORMAT, "0"));

        requestParamsList.add(new BasicNameValuePair(PrivateShowPMServerRequest.PARAM_PMID, Integer.toString(pmId)));

        return new ServerRequestParams(requestParamsList, null, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse<PrivateShowPMResponse> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        AppError errorReceived = null;
        PrivateShowPMResponse response = null;
        // A missing response and a JSON-null response are handled the same way.
        if (!responseJson.isNull(RESPONSE_JSON_FIELD)) {
            // The factory receives the top-level JSON, not the response field.
            response = PrivateShowPMResponseFactory.getFactory().create(responseJson);
        } else {
            // An empty response is reported as an error here, unlike the list request. Callers
            // therefore get either a bean or an AppError, never both.
            errorReceived = new AppError("invalidjson");
        }

        return new ServerRequestResponse<PrivateShowPMResponse>(response, errorReceived);
    }
}
