/*
 * Posts a private message id and a reason text to private_sendemail. The call succeeds only when
 * the server returns the report-thanks code from ErrorCodes, compared without regard to case. On
 * success, parseOutput returns true without reading the body.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import org.apache.http.NameValuePair;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateSendEmailServerRequest extends ServerRequest {
    private static final String API_METHOD  = "private_sendemail";
    private static final String PARAM_PMID = "pmid";
    private static final String PARAM_REASON = "reason";

    public static ServerRequestParams createServerRequestParams(int pmId, String text) {
        List<NameValuePair> postParamsList = new ArrayList<>();
        // pmId + "" turns the int into its decimal text; for example, 57 becomes "57".
        postParamsList.add(new BasicNameValuePair(PARAM_PMID, pmId + ""));
        postParamsList.add(new BasicNameValuePair(PARAM_REASON, text));
        // Both pairs go in the POST list; the query list is null.
        return new ServerRequestParams(null, postParamsList, null);
    }

    public PrivateSendEmailServerRequest() {
        super(API_METHOD, HTTPMethod.POST);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // A null code fails here because equalsIgnoreCase(null) returns false, so unlike most
        // requests in this package, the absence of a code is not success.
        return ErrorCodes.REDIRECT_REPORTTHANKS_ERROR_CODE.equalsIgnoreCase(errorCode);
    }

    @Override
    protected ServerRequestResponse<Boolean> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        return new ServerRequestResponse<>(true, null);
    }
}
