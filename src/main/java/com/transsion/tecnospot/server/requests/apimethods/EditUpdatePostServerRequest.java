/*
 * Sends the edited title, message and prefix of a post to the server by POST and reports a Boolean
 * result. An edit can first be stored as extra data on a ServerRequestParams with
 * addParamsAsExtraInfo. It is later rebuilt into real parameters by the map overload of
 * createServerRequestParams, which reads the same keys back and delegates to the full overload. A
 * null error code or the edit-thanks redirect code both count as success, and parseOutput then
 * always yields true.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUpdatePostServerRequest extends ServerRequest {

    private static final String API_METHOD = "editpost_updatepost";

    /**
     * Parameter names; the loggedinuser, postid, title, prefixid, message and forumpwdmd5 names
     * also serve as the keys of the saved extra-data map.
     */
    private static final String PARAM_SIGNATURE = "signature";
    private static final String PARAM_WYSIWYG = "wysiwyg";
    private static final String PARAM_PREFIXID = "prefixid";
    private static final String PARAM_LOGGEDIN_USER = "loggedinuser";
    private static final String PARAM_POSTID = "postid";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_MESSAGE = "message";
    private static final String PARAM_POSTSTARTIME = "poststarttime";

    private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";

    public EditUpdatePostServerRequest() {
        super(API_METHOD, HTTPMethod.POST);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Besides a null code, the edit-thanks redirect code is accepted, compared without regard
        // to case.
        boolean result = errorCode == null;
        if (!result) {
            result = ErrorCodes.REDIRECT_EDITTHANKS_ERROR_CODE.equalsIgnoreCase(errorCode);
        }
        return result;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {
        ServerRequestResponse<Boolean> result;

        // The reply body is not inspected; once parseOutput runs, the edit is reported as
        // successful.
        boolean success = true;

        result = new ServerRequestResponse<Boolean>(success, null);

        return result;
    }

    public static void addParamsAsExtraInfo(ServerRequestParams params, String loggedInUser, String postId, String title,
                                            String prefix, String message, String forumPassword, String appid) {

        // Stores the edit fields under the parameter names so the map overload of
        // createServerRequestParams can read them back; appid is stored under devicemodel.
        Map<String, String> dataToSave = new HashMap<String, String>();

        dataToSave.put(PARAM_LOGGEDIN_USER, loggedInUser);
        dataToSave.put(PARAM_POSTID, postId);
        dataToSave.put(PARAM_TITLE, title);
        dataToSave.put(PARAM_PREFIXID, prefix);
        dataToSave.put(PARAM_MESSAGE, message);
        dataToSave.put(PARAM_FORUMPWDMD5, forumPassword);
        dataToSave.put("devicemodel", appid);
        params.addExtraData(dataToSave);

    }

    public static ServerRequestParams createServerRequestParams(Map<String, String> dataToSave, String appid, String userId) {

        // Missing keys give null values, which are passed on as they are to the full overload.
        String loggedInUser = dataToSave.get(PARAM_LOGGEDIN_USER);
        String postId = dataToSave.get(PARAM_POSTID);
        String title = dataToSave.get(PARAM_TITLE);
        String prefix = dataToSave.get(PARAM_PREFIXID);
        String message = dataToSave.get(PARAM_MESSAGE);
        String forumPasswordMd5 = dataToSave.get(PARAM_FORUMPWDMD5);

        return createServerRequestParams(loggedInUser, postId, title, prefix, message, forumPasswordMd5, appid, userId);
    }

    public static ServerRequestParams createServerRequestParams(String loggedInUser, String postId, String title,
                                                                 String prefix, String message, String forumPassword, String appid, String userId) {
        List pairs = new ArrayList();

        // signature and wysiwyg are sent with fixed values on every update.
        pairs.add(new BasicNameValuePair(PARAM_SIGNATURE, "1"));
        pairs.add(new BasicNameValuePair(PARAM_WYSIWYG, "0"));

        // prefixid is left out whenever StringUtils.isEmpty(prefix) holds.
        if (!StringUtils.isEmpty(prefix)) {
            pairs.add(new BasicNameValuePair(PARAM_PREFIXID, prefix));
        }

        if (loggedInUser != null) {
            loggedInUser.trim().length();
        }
        // loggedinuser is sent as the fixed string 0, as poststarttime is below.
        pairs.add(new BasicNameValuePair(PARAM_LOGGEDIN_USER, "0"));
        pairs.add(new BasicNameValuePair(PARAM_POSTID, postId));
        pairs.add(new BasicNameValuePair(PARAM_TITLE, title));
        pairs.add(new BasicNameValuePair(PARAM_MESSAGE, message));

        pairs.add(new BasicNameValuePair(PARAM_POSTSTARTIME, "0"));

        // Hashing matches the edit fetch: the MD5 of the current user id followed by the password,
        // added only when the password is not empty.
        if (!StringUtils.isEmpty(forumPassword)) {
            String forumPwdMD5 = Util.md5(ServicesManager.getAuthenticator().getUserId() + forumPassword);

            pairs.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, forumPwdMD5));
        }

        // Unlike the edit fetch, these pairs fill the second of the three parameter slots.
        return new ServerRequestParams(null, pairs, null);
    }

}
