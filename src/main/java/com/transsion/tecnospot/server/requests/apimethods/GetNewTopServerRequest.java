/*
 * Fetches the new-top data with GET. An object reply is mapped whole through
 * NewtopResponseFactory, while an array reply yields a response with neither data nor error. Only
 * a null error code counts as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.NewtopResponseFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNewTopServerRequest extends ServerRequest {

    private static final String API_METHOD = "api_getnewtop";

    public GetNewTopServerRequest() {
        super(API_METHOD, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONArray serverOutput, IHTTPRequest httpRequest) throws JSONException {

        // Array output is not parsed, so callers receive null data for it.
        ServerRequestResponse result = new ServerRequestResponse(null, null);

        return result;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {

        ServerRequestResponse result = new ServerRequestResponse(
                JsonUtil.optModelObject(serverOutput, NewtopResponseFactory.getFactory()), null);

        return result;
    }
}
