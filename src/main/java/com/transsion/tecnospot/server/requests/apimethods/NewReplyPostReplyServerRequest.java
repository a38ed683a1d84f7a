/*
 * Builds and sends the final POST that publishes a reply. Callers can store the reply fields in
 * the params' extra data with addParamsAsExtraInfo for a later step. They then build the POST
 * parameters, either from single values or from that map, together with the start time and hash
 * from NewReplyServerRequest. A response counts as a success when it has no error code or one of
 * two redirect codes. It is then parsed into a post-reply info model.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.PostReplyInfoFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewReplyPostReplyServerRequest extends ServerRequest {

    private static final String API_METHOD = "newreply_postreply";
    private static final String PARAM_THREAD_ID = "threadid";
    private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_MESSAGE = "message";
    private static final String PARAM_LOGGEDIN_USER = "loggedinuser";
    private static final String PARAM_SUBSCRIBE = "subscribe";
    private static final String PARAM_WYSIWYG = "wysiwyg";
    private static final String PARAM_SIGNATURE = "signature";
    private static final String PARAM_POSTSTARTTIME = "poststarttime";
    private static final String PARAM_POSTHASH = "posthash";

    public NewReplyPostReplyServerRequest(){
        super(API_METHOD, HTTPMethod.POST);
    }

    /**
     * Stores raw values under the same keys the map overload of createServerRequestParams reads.
     * The forum password is kept unhashed here and hashed only when the request params are built.
     * The file id keys are not set here; the complete request adds them after the upload.
     */
    public static void addParamsAsExtraInfo(ServerRequestParams params, String threadId, String forumPwdMd5, String message, String title, String loggedInUser, String subscribe){
        Map<String, String> extraParamsMap = new HashMap<String,String>();

        extraParamsMap.put(PARAM_THREAD_ID, threadId);
        extraParamsMap.put(PARAM_FORUMPWDMD5, forumPwdMd5);
        extraParamsMap.put(PARAM_MESSAGE, message);
        extraParamsMap.put(PARAM_TITLE, title);
        extraParamsMap.put(PARAM_LOGGEDIN_USER, loggedInUser);
        extraParamsMap.put(PARAM_SUBSCRIBE, subscribe);

        params.addExtraData(extraParamsMap);
    }

    public static ServerRequestParams createServerRequestParams(String threadId, String forumPwdMd5, String title, String message, String loggedinuser, String subscribe,
            String filedataids,String filedatanames, String startTime, String hash, String deviceName){
        // The list goes in the second position of ServerRequestParams, while the GET in
        // NewReplyServerRequest uses the first.
        ArrayList urlParametesList = new ArrayList();
        urlParametesList.add(new BasicNameValuePair(PARAM_THREAD_ID, threadId));
        // The forum password is sent as md5(userId + forumPwdMd5), the same form
        // NewReplyServerRequest uses. It is left out entirely when empty.
        if(!StringUtils.isEmpty(forumPwdMd5)){
            urlParametesList.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, Util.md5(ServicesManager.getAuthenticator().getUserId()+forumPwdMd5)));
        }
        urlParametesList.add(new BasicNameValuePair(PARAM_TITLE, title));
        urlParametesList.add(new BasicNameValuePair(PARAM_MESSAGE, message));
        urlParametesList.add(new BasicNameValuePair(PARAM_LOGGEDIN_USER, loggedinuser));
        urlParametesList.add(new BasicNameValuePair(PARAM_SUBSCRIBE, subscribe));
        // wysiwyg is always "0" and signature is always "1".
        urlParametesList.add(new BasicNameValuePair(PARAM_WYSIWYG, "0"));
        urlParametesList.add(new BasicNameValuePair(PARAM_SIGNATURE, "1"));
        // The file id and file name fields are added even when null, unlike the start time and
        // hash below.
        urlParametesList.add(new BasicNameValuePair("filedataids", filedataids));
        urlParametesList.add(new BasicNameValuePair("filedatanames", filedatanames));
        urlParametesList.add(new BasicNameValuePair("devicemodel", deviceName));
        // The start time and hash are sent only when present. Without them the post is not linked
        // to the token fetched earlier.
        if(startTime != null){
            urlParametesList.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, startTime));
        }

        if(hash != null){
            urlParametesList.add(new BasicNameValuePair(PARAM_POSTHASH, hash));
        }

        ServerRequestParams params = new ServerRequestParams(null, urlParametesList, null);
        return params;
    }

    /**
     * Any key missing from the map becomes a null argument, which the method above passes on,
     * except for the checked forum password, start time and hash.
     */
    public static ServerRequestParams createServerRequestParams(Map<String, String> extraData, String startTime, String hash, String deviceName){
        return createServerRequestParams(extraData.get(PARAM_THREAD_ID), extraData.get(PARAM_FORUMPWDMD5),
                extraData.get(PARAM_TITLE), extraData.get(PARAM_MESSAGE), extraData.get(PARAM_LOGGEDIN_USER), extraData.get(PARAM_SUBSCRIBE),
                extraData.get("filedataids"), extraData.get("filedatanames"), startTime, hash, deviceName);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // A null code, or either redirect code (compared ignoring case), counts as success, so a
        // redirect after posting is not reported as a failure.
        if(errorCode == null || ErrorCodes.REDIRECT_POSTTHANKS_ERROR_CODE.equalsIgnoreCase(errorCode) || ErrorCodes.REDIRECT_POSTTHANKS_MODERATE_ERROR_CODE.equalsIgnoreCase(errorCode)) {
            return true;
        }
        return false;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJsonObject, IHTTPRequest responseString) throws JSONException {
        Object output = JsonUtil.optModelObject(responseJsonObject, PostReplyInfoFactory.getFactory());
        // No error is ever set on a parsed response; failures are judged by isSuccessErrorCode.
        AppError err = null;
        return new ServerRequestResponse<>(output, err);
    }
}
