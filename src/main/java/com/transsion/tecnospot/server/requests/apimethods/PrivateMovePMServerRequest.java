/*
 * Moves private messages into another folder through private_movepm.
 * createPrivateMovePMRequestParams posts the message ids as one string formatted by the caller,
 * together with the target folder id. A response with no error code or with the pm_messagesmoved
 * code counts as success, and parseOutput then reports true without reading the body.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import org.apache.http.NameValuePair;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateMovePMServerRequest extends ServerRequest {

    private static final String PARAM_FOLDERID = "folderid";
    private static final String PARAM_MESSAGEIDS = "messageids";

    private static final String METHOD_NAME = "private_movepm";

    public PrivateMovePMServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }

    public static ServerRequestParams createPrivateMovePMRequestParams(String messageids, int folderId) {

        List<NameValuePair> postParamsList = new ArrayList<NameValuePair>();

        // messageids
        postParamsList.add(new BasicNameValuePair(PrivateMovePMServerRequest.PARAM_MESSAGEIDS, messageids));
        // Every folder id is sent here, negative ones included, unlike the manage request, which
        // drops -2 and below.
        postParamsList.add(new BasicNameValuePair(PrivateMovePMServerRequest.PARAM_FOLDERID, Integer.toString(folderId)));

        return new ServerRequestParams(null, postParamsList, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only the exact, case-sensitive text pm_messagesmoved is accepted besides no code.
        return errorCode == null || "pm_messagesmoved".equals(errorCode);
    }

    @Override
    protected ServerRequestResponse<Boolean> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        // Failure is decided by isSuccessErrorCode alone, so the body is never read.
        return new ServerRequestResponse<Boolean>(true, null);
    }
}
