/*
 * Removes a subscription to a forum or a thread through a GET to subscription_removesubscription.
 * createServerRequestParams builds the query pairs. They can include a forum password hashed with
 * the signed-in user's id, which it reads from ServicesManager's authenticator. The server answers
 * with one of two redirect codes, which isSuccessErrorCode treats as success.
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

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveSubscriptionServerRequest extends ServerRequest {

	private static final String API_METHOD = "subscription_removesubscription";

	private static final String PARAM_THREAD_ID = "threadid";
	private static final String PARAM_FORUM_ID = "forumid";
	private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";
	private static final String REDIRECT_SUBSADD_THREAD = "redirect_subsremove_thread";
	private static final String REDIRECT_SUBSADD_FORUM = "redirect_subsremove_forum";

	public RemoveSubscriptionServerRequest() {
		super(API_METHOD, HTTPMethod.GET);
	}

	public static ServerRequestParams createServerRequestParams(
			String forumid, String threadid, String password) {
		List<BasicNameValuePair> getParameters = new ArrayList<BasicNameValuePair>();
		// The user id and the password strings are joined and passed to Util.md5, e.g. id 7 and
		// password abc hash the string 7abc; the caller's password variable is then reused for the
		// hash.
		if (!StringUtils.isEmpty(password)) {
			String userId = ServicesManager.getAuthenticator().getUserId();
			password = Util.md5(userId + password);
			getParameters.add(new BasicNameValuePair(
					PARAM_FORUMPWDMD5, password));
		}
		// forumid takes precedence: when both ids are given only forumid is sent, and with both
		// null no id is sent.
		if (forumid != null)
			getParameters.add(new BasicNameValuePair(
					PARAM_FORUM_ID, forumid));
		else if (threadid != null)
			getParameters.add(new BasicNameValuePair(
					PARAM_THREAD_ID, threadid));
		return new ServerRequestParams(getParameters, null, null);

	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Only these two redirect codes mean success; a null code does not.
		return REDIRECT_SUBSADD_THREAD.equals(errorCode)
				|| REDIRECT_SUBSADD_FORUM.equals(errorCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {

		// The output is not read; the content is Boolean false.
		return new ServerRequestResponse<Boolean>(false, (AppError) null);

	}

}
