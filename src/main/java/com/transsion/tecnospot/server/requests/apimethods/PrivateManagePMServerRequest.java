/*
 * Applies the action named by dowhat to a set of private messages through private_managepm; the
 * DOWHAT constants give the unread, read, delete and move values.
 * createPrivateManagePMRequestParams puts the action, one pair per message id and an optional
 * folder id into the POST body. isSuccessErrorCode accepts no code, the messages-deleted code or
 * the marked-as code. parseOutput returns a PrivateManagePMResponse built from response.HTML when
 * that field is present, and an empty one otherwise.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import org.apache.http.NameValuePair;
import com.transsion.tecnospot.model.beans.PrivateManagePMResponse;
import com.transsion.tecnospot.model.factories.PrivateManagePMResponseFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateManagePMServerRequest extends ServerRequest {

    public static final String DOWHAT_UNREAD = "unread";
    public static final String DOWHAT_READ = "read";
    public static final String DOWHAT_DELETE = "delete";
    public static final String DOWHAT_MOVE = "move";

    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String HTML_JSON_FIELD = "HTML";

    private static final String PARAM_DOWHAT = "dowhat";
    /**
     * This is formatted with a message id to give the pair name; id 42 gives the name pm[42]=1.
     */
    private static final String PARAM_PM = "pm[%s]=1"; // pm[num]=1
    private static final String PARAM_FOLDERID = "folderid";

    private static final String PM_MESSAGESDELETED_SUCCESS_CODE = "pm_messagesdeleted";
    private static final String PM_MESSAGESMARKEDAS_SUCCESS_CODE = "pm_messagesmarkedas";

    private static final String METHOD_NAME = "private_managepm";

    public PrivateManagePMServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }

    public static ServerRequestParams createPrivateManagePMRequestParams(String dowhat, List<Integer> pmItems, int folderId) {
        List<NameValuePair> postParamsList = new ArrayList<NameValuePair>();

        postParamsList.add(new BasicNameValuePair(PrivateManagePMServerRequest.PARAM_DOWHAT, dowhat));
        // pmItems must not be null, since the for-each loop would throw. An empty list sends only
        // the action and the folder id, and each id gets its own pair with the value "1".
        for (Integer pmItem : pmItems) {
            postParamsList.add(new BasicNameValuePair(String.format(PrivateManagePMServerRequest.PARAM_PM, Integer.toString(pmItem)), Integer.toString(1)));
        }
        // A folder id of -2 or below leaves folderid out; -1 and upward, for example 0, are sent
        // as given.
        if (folderId > -2) {
            postParamsList.add(new BasicNameValuePair(PARAM_FOLDERID, Integer.toString(folderId)));
        }

        return new ServerRequestParams(null, postParamsList, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only these two exact, case-sensitive texts, or no code at all, count as success; any
        // other code fails the call.
        return errorCode == null || PM_MESSAGESDELETED_SUCCESS_CODE.equals(errorCode) || PM_MESSAGESMARKEDAS_SUCCESS_CODE.equals(errorCode);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        JSONObject response = responseJson.optJSONObject(RESPONSE_JSON_FIELD);

        // A missing response object and a missing HTML field both fall through to the empty bean
        // below, so the returned body is never null.
        JSONObject htmlJson = response != null ? response.optJSONObject(HTML_JSON_FIELD) : null;

        PrivateManagePMResponse privateManagePMResponse = new PrivateManagePMResponse();

        if (htmlJson != null) {
            privateManagePMResponse = PrivateManagePMResponseFactory.getFactory().create(htmlJson);
        }

        // The raw ServerRequestResponse type carries the bean without a type argument.
        return new ServerRequestResponse(privateManagePMResponse, null);
    }
}
