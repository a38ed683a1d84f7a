/*
 * Loads the forum list with GET and converts it to a list of models through ForumFactory. The
 * server output may arrive as a JSON array or a JSON object, so both parseOutput overloads exist
 * and both pass the output straight to JsonUtil.optModelObjectList. Only a null error code counts
 * as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.ForumFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumListServerRequest extends ServerRequest {

    public static final String METHOD_NAME = "api_forumlist";

    public ForumListServerRequest() {
        // Passes the base DEFAULT_PRIORITY and, unlike the profile and forum requests, false as
        // the second flag.
        super(METHOD_NAME, HTTPMethod.GET, 0, true, false, DEFAULT_PRIORITY, 10);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONArray serverOutput, IHTTPRequest httpRequest) throws JSONException {
        List forums = JsonUtil.optModelObjectList(serverOutput, ForumFactory.getFactory());

        ServerRequestResponse result = new ServerRequestResponse(forums, null);

        return result;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {
        List forums = JsonUtil.optModelObjectList(serverOutput, ForumFactory.getFactory());

        ServerRequestResponse result = new ServerRequestResponse(forums, null);

        return result;
    }
}
