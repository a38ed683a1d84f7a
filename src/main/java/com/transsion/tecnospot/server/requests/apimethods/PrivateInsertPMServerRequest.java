/*
 * Posts a new private message through private_insertpm and reports whether the server accepted it.
 * createPrivateInsertPMRequestParams puts the message, title, recipients and a fixed savecopy flag
 * into the POST body. isSuccessErrorCode accepts either no code or the pm_messagesent code.
 * parseOutput then looks for an error text under response.HTML.postpreview.errorlist and turns the
 * first one it finds into an AppError, so the Boolean result is true exactly when no such text was
 * found.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import org.apache.http.NameValuePair;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateInsertPMServerRequest extends ServerRequest {
    private static final String PARAM_MESSAGE = "message";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_RECIPIENTS = "recipients";
    private static final String PARAM_SAVECOPY = "savecopy";

    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String HTML_JSON_FIELD = "HTML";
    private static final String POSTPREVIEW_JSON_FIELD = "postpreview";
    /**
     * When errorlist is an object, errors and errormessage are keys inside it; when errorlist is
     * an array, errormessage is a key inside each entry.
     */
    private static final String ERRORS_JSON_FIELD = "errors";
    private static final String ERRORLIST_JSON_FIELD = "errorlist";
    private static final String ERRORMESSAGE_JSON_FIELD = "errormessage";

    private static final String PM_MESSAGESENT_SUCCESS_CODE = "pm_messagesent";

    private static final String METHOD_NAME = "private_insertpm";


    public PrivateInsertPMServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }

    public static ServerRequestParams createPrivateInsertPMRequestParams(String message, String title, String recipients) {
        List<NameValuePair> postParamsList = new ArrayList<NameValuePair>();
        postParamsList.add(new BasicNameValuePair(PrivateInsertPMServerRequest.PARAM_MESSAGE, message));
        postParamsList.add(new BasicNameValuePair(PrivateInsertPMServerRequest.PARAM_TITLE, title));
        postParamsList.add(new BasicNameValuePair(PrivateInsertPMServerRequest.PARAM_RECIPIENTS, recipients));
        // savecopy is always sent as "1", so callers cannot turn it off.
        postParamsList.add(new BasicNameValuePair(PrivateInsertPMServerRequest.PARAM_SAVECOPY, "1"));

        // All four pairs go in the second list, which is the POST body; the first list is null.
        return new ServerRequestParams(null, postParamsList, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Besides no code, only the exact pm_messagesent text counts as success, and the
        // comparison is case-sensitive.
        return errorCode == null || PM_MESSAGESENT_SUCCESS_CODE.equals(errorCode);
    }

    @Override
    protected ServerRequestResponse<Boolean> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        JSONObject response = responseJson.optJSONObject(RESPONSE_JSON_FIELD);

        AppError errorReceived = null;

        // If HTML exists, there is an error
        JSONObject htmlJson = response.optJSONObject(HTML_JSON_FIELD);
        if (htmlJson != null) {
            JSONObject postPreviewJson = htmlJson.optJSONObject(POSTPREVIEW_JSON_FIELD);
            if (postPreviewJson != null) {
                // errorlist is read untyped because it may come as an array or as an object. Any
                // other type, or its absence, leaves errorReceived null, and the send is then
                // reported as successful.
                Object errorsUncasted = postPreviewJson.opt(ERRORLIST_JSON_FIELD);

                if (errorsUncasted instanceof JSONArray) {
                    // JsonUtil turns the array into a List so that its first entry can be read.
                    List<?> errorsList = JsonUtil.optJSONArray(errorsUncasted);

                    if (errorsList.size() > 0) {
                        // Only the first entry is used, and the cast requires it to be a JSON
                        // object; for example, errorlist [{"errormessage":["toolong"]}] yields
                        // AppError("toolong").
                        JSONObject errorMessageObject = (JSONObject) errorsList.get(0);
                        JSONArray errorMessageArray = errorMessageObject.optJSONArray(ERRORMESSAGE_JSON_FIELD);
                        String errorMessage = errorMessageArray.getString(0);

                        errorReceived = new AppError(errorMessage);
                    }
                } else if (errorsUncasted instanceof JSONObject) {
                    JSONObject errorsObject = (JSONObject) errorsUncasted;
                    JSONArray errorsArray = errorsObject.optJSONArray(ERRORS_JSON_FIELD);
                    // A non-empty errors array must hold an array as its first element, and that
                    // inner array's first string becomes the message; for example,
                    // {"errors":[["invalidid"]]} gives "invalidid".
                    if (errorsArray != null && errorsArray.length() > 0) {
                        errorReceived = new AppError(errorsArray.optJSONArray(0).getString(0));
                    } else {
                        // Without errors, errormessage must be present as an array, or
                        // getJSONArray throws a JSONException out of parseOutput; an empty array
                        // leaves no error.
                        JSONArray errorMessageArray = errorsObject.getJSONArray(ERRORMESSAGE_JSON_FIELD);
                        if (errorMessageArray.length() > 0) {
                            errorReceived = new AppError(errorMessageArray.getString(0));
                        }
                    }
                }
            }
        }

        // The Boolean and the error move together: the result is either true with a null error or
        // false with the error that was found.
        return new ServerRequestResponse<Boolean>(errorReceived == null, errorReceived);
    }
}
