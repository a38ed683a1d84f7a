/*
 * Requests the private-message folder list from the private_editfolders method with a GET that
 * sends no query parameters. Callers build the empty parameter set with
 * createPrivateEditFoldersRequestParams and pass it to the base ServerRequest. The base class
 * sends the call and hands the returned JSON to parseOutput, which builds the bean. A response
 * counts as successful only when the server reports no error code.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import org.apache.http.NameValuePair;
import com.transsion.tecnospot.model.beans.PrivateEditFoldersResponse;
import com.transsion.tecnospot.model.factories.PrivateEditFoldersResponseFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an api request to get Folder list info
 */

public class PrivateEditFoldersServerRequest extends ServerRequest {
    private static final String TAG = "PrivateEditFoldersServerRequest";

    private static final String METHOD_NAME = "private_editfolders";

    public PrivateEditFoldersServerRequest() {
        super(METHOD_NAME, HTTPMethod.GET);
    }

    public static ServerRequestParams createPrivateEditFoldersRequestParams() {
        List<NameValuePair> requestParamsList = new ArrayList<NameValuePair>();

        // An empty, non-null first list is passed, and both other lists are null, so nothing goes
        // in a POST body.
        return new ServerRequestParams(requestParamsList, null, null);
    }


    @Override
    protected ServerRequestResponse<PrivateEditFoldersResponse> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {

        // The whole top-level JSON goes to the factory, not a nested response field.
        PrivateEditFoldersResponse response = PrivateEditFoldersResponseFactory.getFactory().create(responseJson);

        return new ServerRequestResponse<PrivateEditFoldersResponse>(response, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Any non-null code, whatever its text, marks the call as failed.
        return errorCode == null;
    }
}
