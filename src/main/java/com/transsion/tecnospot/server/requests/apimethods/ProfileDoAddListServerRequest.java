/*
 * Adds a user to one of the current user's lists through profile_doaddlist. createRequestParams
 * posts the user id and the list name. When addToFriends is true it also posts a friend flag of 1;
 * when false, the flag is left out rather than sent as 0. Four redirect codes, or no code, count
 * as success, and parseOutput then returns true without reading the body.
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

/**
 * Performs the API call to add a user to the friend list or ignore list
 */

public class ProfileDoAddListServerRequest extends ServerRequest {

    /**
     * All four redirect codes are accepted alike, so the Boolean result does not tell callers
     * which of these outcomes the server reported.
     */
    private static final String REDIRECT_FRIEND_ADDED_SUCCESS_CODE = "redirect_friendadded";
    private static final String REDIRECT_ADDLIST_IGNORE_SUCCESS_CODE = "redirect_addlist_ignore";
    private static final String REDIRECT_ADDLIST_CONTACT_SUCCESS_CODE = "redirect_addlist_contact";
    private static final String REDIRECT_FRIEND_REQUESTED_SUCCESS_CODE = "redirect_friendrequested";

    private static final String PARAM_USERID = "userid";
    private static final String PARAM_USERLIST = "userlist";
    private static final String PARAM_FRIEND = "friend";

    private static final String METHOD_NAME = "profile_doaddlist";

    public ProfileDoAddListServerRequest() {
        super(METHOD_NAME, HTTPMethod.POST);
    }

    public static ServerRequestParams createRequestParams(String userid, String userlist, boolean addToFriends) {

        List<NameValuePair> postParamsList = new ArrayList<NameValuePair>();
        // userid and userlist are sent exactly as given, with no check in this method.
        postParamsList.add(new BasicNameValuePair(PARAM_USERID, userid));
        postParamsList.add(new BasicNameValuePair(PARAM_USERLIST, userlist));
        if (addToFriends) {
            postParamsList.add(new BasicNameValuePair(PARAM_FRIEND, "1"));
        }

        return new ServerRequestParams(null, postParamsList, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Each comparison is exact and case-sensitive; any code other than these four, or no code,
        // fails the call.
        return errorCode == null
                || REDIRECT_FRIEND_ADDED_SUCCESS_CODE.equals(errorCode)
                || REDIRECT_ADDLIST_IGNORE_SUCCESS_CODE.equals(errorCode)
                || REDIRECT_ADDLIST_CONTACT_SUCCESS_CODE.equals(errorCode)
                || REDIRECT_FRIEND_REQUESTED_SUCCESS_CODE.equals(errorCode);
    }

    @Override
    protected ServerRequestResponse<Boolean> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {

        // Failure is decided by isSuccessErrorCode alone, so the body is not read.
        return new ServerRequestResponse<Boolean>(true, null);
    }

}
