/*
 * Subscribes the current user to a forum or a thread with a GET to
 * "subscription_doaddsubscription". The server reports success with a redirect code, which
 * isSuccessErrorCode accepts. parseOutput then returns TRUE without reading the body. A forum
 * password, when given, is sent only as a hash tied to the user id.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DoAddSubscriptionServerRequest extends ServerRequest{

	private static final String API_METHOD = "subscription_doaddsubscription";
    private static final String PARAM_THREAD_ID = "threadid";
    private static final String PARAM_FORUM_ID = "forumid";
    private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";

    private static final String REDIRECT_SUBSADD_THREAD = "redirect_subsadd_thread";
    private static final String REDIRECT_SUBSADD_FORUM = "redirect_subsadd_forum";

	public DoAddSubscriptionServerRequest() {
		super(API_METHOD, HTTPMethod.GET);
	}

	
	/**
	 * A forum id wins over a thread id: forumId "3" with threadId "9" sends only forumid=3. If
	 * both are null, no target field is sent.
	 */
	public static ServerRequestParams createServerRequestParams(String forumId, String threadId, String forumPwd) {
        List<BasicNameValuePair> getParams = new ArrayList<BasicNameValuePair>();
        List<BasicNameValuePair> postParams = null;
        Map<String, Object> extraData = null;
        // The hash is added only for a non-empty password, and it needs the authenticator's user
        // id. User id "15" with password "abc" hashes the string "15abc".
        if (!StringUtils.isEmpty(forumPwd)) {
            // forumpwdmd5 = md5(user id + forum password)
            getParams.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, Util.md5(ServicesManager.getAuthenticator()
                    .getUserId()
                    + forumPwd)));
        }
        if (forumId != null) {
            getParams.add(new BasicNameValuePair(PARAM_FORUM_ID, forumId));
        } else if (threadId != null) {
            getParams.add(new BasicNameValuePair(PARAM_THREAD_ID, threadId));
        }

        return new ServerRequestParams(getParams, postParams, extraData);
    }
	
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Only these two redirect codes count as success; a null code does not.
		return REDIRECT_SUBSADD_THREAD.equals(errorCode) || REDIRECT_SUBSADD_FORUM.equals(errorCode);
	}
	
	
	@Override
	protected ServerRequestResponse parseOutput(JSONObject jsonResponse,
			IHTTPRequest httpRequest) throws JSONException {
		
		AppError appError = null;		
		// The content is always TRUE and the body is not read.
		ServerRequestResponse serverRequestResponse = new ServerRequestResponse(Boolean.TRUE, appError);
			
		return serverRequestResponse;
	}

}
