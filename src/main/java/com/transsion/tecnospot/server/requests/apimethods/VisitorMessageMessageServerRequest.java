/*
 * Posts a visitor message for a given user to visitormessage_message and reports plain success.
 * The server signals a posted or edited message with one of two thanks codes, which
 * isSuccessErrorCode accepts along with no code at all. parseOutput then returns true without
 * inspecting the response.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorMessageMessageServerRequest extends ServerRequest {

    private static final String METHOD_NAME = "visitormessage_message";

    private static final String VISITORMESSAGETHANKS_SUCCESS_CODE = "visitormessagethanks";

    private static final String VISITORMESSAGEEDITTHANKS_SUCCESS_CODE = "visitormessageeditthanks";

    private static final String PARAM_USERID = "userid";
    private static final String PARAM_MESSAGE = "message";
   
    private static final String WYSIWYG_JSON_FIELD = "wysiwyg";
   
    public VisitorMessageMessageServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }
   
    public static ServerRequestParams createRequestParams(String userid, String message) {
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair(PARAM_USERID, userid));
        postParams.add(new BasicNameValuePair(PARAM_MESSAGE, message));
        // wysiwyg is fixed at "0" for every message, alongside the user id and text.
        postParams.add(new BasicNameValuePair(WYSIWYG_JSON_FIELD, "0"));
        return new ServerRequestParams(null, postParams, null);
    }
    
    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Codes are compared case-sensitively, so any other non-null code is not treated as
        // success.
        return errorCode == null || VISITORMESSAGETHANKS_SUCCESS_CODE.equals(errorCode)
        || VISITORMESSAGEEDITTHANKS_SUCCESS_CODE.equals(errorCode); 
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJson,
            IHTTPRequest requestParams) throws JSONException {
        return new ServerRequestResponse<Boolean>(true, null);
    }

}
