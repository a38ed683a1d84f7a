/*
 * Fetches, with a GET, the per-post token (start time and hash) and the posting limits for a
 * thread before a reply is written. parseOutput reads the response, show and vboptions objects,
 * uses default limits where values are missing, and packs everything into a HashInfo. A reply
 * without both a start time and a hash becomes an UNEXPECTED_SERVER_RESPONSE error. The complete
 * requests then reuse that time and hash for the image upload, the attachments and the final post.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.HashInfo;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls newreply_newreply to retrieve parameters
 * like posthash and poststarttime to be used afterwards
 */
public class NewReplyServerRequest extends ServerRequest {

    private static final String API_METHOD = "newreply_newreply";

    private static final String PARAM_THREADID = "threadid";
    private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";

    private static final String JSONFIELD_POSTSTARTTIME = "poststarttime";
    private static final String JSONFIELD_POSTHASH = "posthash";

    /**
     * Defaults used when vboptions or one of its fields is missing.
     */
    private static final int DEFAULT_POSTMINCHARS = 3;
    private static final int DEFAULT_TITLEMAXCHARS = 85;
    private static final int DEFAULT_MAXTAGS = 25;

    private static final String VBOPTIONS_JSON_FIELD = "vboptions";
    private static final String POSTMINCHARS_JSON_FIELD = "postminchars";
    private static final String TITLEMAXCHARS_JSON_FIELD = "titlemaxchars";
    private static final String MAXTAGS_JSON_FIELD = "maxtags";

    private static final String FORUMINFO_JSON_FIELD = "foruminfo";
    private static final String PREFIX_REQUIRED_JSON_FIELD = "prefixrequired";
    private static final String TAG_OPTION_JSON_FIELD = "tag_option";

    public NewReplyServerRequest() {
        super(API_METHOD, HTTPMethod.GET);
    }

    public static ServerRequestParams createServerRequestParams(String threadId, String forumPwdMd5, String deviceModel){
        ArrayList urlParametesList = new ArrayList();
        urlParametesList.add( new BasicNameValuePair(PARAM_THREADID, threadId));
        urlParametesList.add( new BasicNameValuePair("devicemodel", deviceModel));
        // A fixed "apk" parameter is always sent alongside the thread id and device model.
        urlParametesList.add( new BasicNameValuePair("apk", "apk"));
        if(!StringUtils.isEmpty(forumPwdMd5)){
            // The forum password is hashed as md5(userId + forumPwdMd5), the same as the
            // post-reply request, and left out when empty.
            urlParametesList.add( new BasicNameValuePair(PARAM_FORUMPWDMD5, Util.md5(ServicesManager.getAuthenticator().getUserId()+forumPwdMd5)));
        }
        // The list goes in the first position of ServerRequestParams, unlike the POST requests,
        // which use the second.
        ServerRequestParams params = new ServerRequestParams(urlParametesList, null, null);
        return params;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // errorCode is null
        return (errorCode == null);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJsonObject, IHTTPRequest responseString) throws JSONException {

        ServerRequestResponse result = null;
        boolean parseOk = false;
        // isNull is true both when the field is absent and when it is JSON null, so either case
        // skips to the error below.
        if(!responseJsonObject.isNull(RESPONSE_JSON_FIELD)){
            JSONObject responeJo = responseJsonObject.optJSONObject(RESPONSE_JSON_FIELD);
            // show and vboptions are read from the top-level object, not from inside response,
            // while foruminfo is read from inside response.
            JSONObject showJo = responseJsonObject.optJSONObject(SHOW_JSON_FIELD);
            JSONObject vbOptionsJo = responseJsonObject.optJSONObject(VBOPTIONS_JSON_FIELD);
            if(responeJo != null){
                // The null fallback makes a missing field give null rather than an empty string,
                // so the check below catches it.
                String startTime = responeJo.optString(JSONFIELD_POSTSTARTTIME, null);
                String hash = responeJo.optString(JSONFIELD_POSTHASH, null);
                boolean prefixRequired = false;
                JSONObject foruminfoObject = responeJo.optJSONObject(FORUMINFO_JSON_FIELD);
                if(foruminfoObject != null){
                    prefixRequired = JsonUtil.optBoolean(foruminfoObject, PREFIX_REQUIRED_JSON_FIELD);
                }
                boolean tagReuired = false;
                if(showJo != null){
                    tagReuired = JsonUtil.optBoolean(showJo, TAG_OPTION_JSON_FIELD);
                }

                int postminchars = DEFAULT_POSTMINCHARS;
                int titlemaxchars = DEFAULT_TITLEMAXCHARS;
                int maxtags = DEFAULT_MAXTAGS;
                // Each limit falls back on its own. For example, vboptions {"titlemaxchars":100}
                // gives titlemaxchars 100, postminchars 3 and maxtags 25.
                if(vbOptionsJo != null) {
                    titlemaxchars = vbOptionsJo.optInt(TITLEMAXCHARS_JSON_FIELD, DEFAULT_TITLEMAXCHARS);
                    postminchars = vbOptionsJo.optInt(POSTMINCHARS_JSON_FIELD, DEFAULT_POSTMINCHARS);
                    maxtags = vbOptionsJo.optInt(MAXTAGS_JSON_FIELD, DEFAULT_MAXTAGS);
                }
                // Both token parts are required; the tag, prefix and limit values never decide
                // success.
                if(startTime != null && hash != null){
                    HashInfo hashInfo = new HashInfo(startTime, hash, tagReuired, titlemaxchars, postminchars, prefixRequired, maxtags);
                    result = new ServerRequestResponse<HashInfo>(hashInfo, null);
                    parseOk = true;
                }
            }
        }
        // Covers every failed path: response missing, response not an object, or start time or
        // hash absent.
        if(!parseOk){
            result = new ServerRequestResponse<HashInfo>(null, new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
        }
        return result;
    }
}
