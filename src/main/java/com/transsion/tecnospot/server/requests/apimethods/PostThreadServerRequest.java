/*
 * Posts a new thread. Its parameters can be built directly, or stored first in a map in the
 * request's extra data and rebuilt later with a posting hash. Both routes end in the same full
 * builder, which adds the hash fields and the password hash. Success is signalled by one of two
 * redirect codes, not by a missing code. The reply may carry the ids of the created thread and
 * post.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.PostThreadInfo;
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

public class PostThreadServerRequest extends ServerRequest {

	private static final String POSTTHANKS = "redirect_postthanks";
	private static final String POSTMODERATE = "redirect_postthanks_moderate";

	private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";
	private static final String PARAM_FORUMID = "forumid";
	private static final String PARAM_LOGGEDINUSER = "loggedinuser";
	private static final String PARAM_TAGLIST = "taglist";
	private static final String PARAM_PREFIXID = "prefixid";
	private static final String PARAM_SUBJECT = "subject";
	private static final String PARAM_SIGNATURE = "signature";
	private static final String PARAM_MESSAGE = "message";
	private static final String PARAM_POSTHASH = "posthash";
	private static final String PARAM_POSTSTARTTIME = "poststarttime";

	private static final String API_METHOD = "newthread_postthread";

	public PostThreadServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	/**
	 * Every value is stored under the same key the map-based builder reads back, including nulls.
	 * The filedataids and filedatanames keys are not set here, so the map-based builder gets null
	 * for them unless they were added elsewhere. The forum password is stored as given; hashing
	 * happens only in the full builder.
	 */
	public static void addParamsAsExtraInfo(ServerRequestParams serverRequestParams, String forumId, String country,
			String forumPwd, String message, String subject, String prefixId, String tagList, String loggedInUserId) {
		Map<String, Object> result = new HashMap<String, Object>();

		result.put(PARAM_FORUMID, forumId);
		result.put("countryid", country);
		result.put(PARAM_FORUMPWDMD5, forumPwd);
		result.put(PARAM_MESSAGE, message);
		result.put(PARAM_SUBJECT, subject);
		result.put(PARAM_PREFIXID, prefixId);
		result.put(PARAM_LOGGEDINUSER, loggedInUserId);
		result.put(PARAM_TAGLIST, tagList);
		serverRequestParams.addExtraData(result);
	}

	/**
	 * Always sends the forum, country, apk, device model, message, subject, picture id and name
	 * lists, signature=1, the tag list and both hash fields, even when null. The forum password
	 * hash is included only when a password is given. The prefix is included only when it is not
	 * empty.
	 */
	public static ServerRequestParams createServerRequestParams(String forumId, String clientId, String forumPwdMd5,
			String message, String subject, String prefixId, String tagList, String pictureUserId,
			String pictureIdList, String pictureFileNameList, String postStartTime, String postHash,
			String devicemodel) {

		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

		postParams.add(new BasicNameValuePair(PARAM_FORUMID, forumId));
		postParams.add(new BasicNameValuePair("countryid", clientId));

		// Apk
		postParams.add(new BasicNameValuePair("apk", "apk"));
		postParams.add(new BasicNameValuePair("devicemodel", devicemodel));

		if (!StringUtils.isEmpty(forumPwdMd5)) {
			// The given password value is hashed again with the current user id, so user "42" and
			// value "abc" give the MD5 of "42abc".
			postParams.add(new BasicNameValuePair(PARAM_FORUMPWDMD5,
					Util.md5(ServicesManager.getAuthenticator().getUserId() + forumPwdMd5)));
		}
		postParams.add(new BasicNameValuePair(PARAM_MESSAGE, message));
		postParams.add(new BasicNameValuePair(PARAM_SUBJECT, subject));

		postParams.add(new BasicNameValuePair("filedataids", pictureIdList));
		postParams.add(new BasicNameValuePair("filedatanames", pictureFileNameList));
		postParams.add(new BasicNameValuePair(PARAM_SIGNATURE, "1"));

		if (!StringUtils.isEmpty(prefixId)) {
			postParams.add(new BasicNameValuePair(PARAM_PREFIXID, prefixId));
		}

		// A null or whitespace-only user id is sent as "0".
		if (pictureUserId == null || pictureUserId.trim().length() == 0) {
			postParams.add(new BasicNameValuePair(PARAM_LOGGEDINUSER, "0"));
		} else {
			postParams.add(new BasicNameValuePair(PARAM_LOGGEDINUSER, pictureUserId));
		}

		postParams.add(new BasicNameValuePair(PARAM_TAGLIST, tagList));

		// Hash params
		postParams.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, postStartTime));
		postParams.add(new BasicNameValuePair(PARAM_POSTHASH, postHash));

		ServerRequestParams serverRequestParams = new ServerRequestParams(null, postParams, null);
		return serverRequestParams;
	}

	/**
	 * Reads each field from the map by its parameter name, and delegates to the full builder.
	 * Absent keys pass through as null.
	 */
	public static ServerRequestParams createServerRequestParams(Map extraInfo, String postStartTime, String postHash,
			String devicemodel) {
		String forumId = (String) extraInfo.get(PARAM_FORUMID);
		String clientId = (String) extraInfo.get("countryid");
		String forumPwdMd5 = (String) extraInfo.get(PARAM_FORUMPWDMD5);
		String message = (String) extraInfo.get(PARAM_MESSAGE);
		String subject = (String) extraInfo.get(PARAM_SUBJECT);
		String prefix = (String) extraInfo.get(PARAM_PREFIXID);
		String tags = (String) extraInfo.get(PARAM_TAGLIST);
		String userId = (String) extraInfo.get(PARAM_LOGGEDINUSER);
		String pictureIdList = (String) extraInfo.get("filedataids");
		String pictureFileNameList = (String) extraInfo.get("filedatanames");

		ServerRequestParams serverRequestParams = createServerRequestParams(forumId, clientId, forumPwdMd5, message,
				subject, prefix, tags, userId, pictureIdList, pictureFileNameList, postStartTime, postHash, devicemodel);

		return serverRequestParams;
	}

	@Override
	protected boolean isSuccessErrorCode(String errorMessageCode) {
		// Only the two redirect codes count as success, so a null code does not. The moderated
		// variant is also a success.
		return POSTTHANKS.equals(errorMessageCode) || POSTMODERATE.equals(errorMessageCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject jsonMessage, IHTTPRequest httpRequest)
			throws JSONException {
		// When response.show holds a non-zero threadid, it returns the thread id and post id, with
		// the post id 0 if it is missing. Any other reply still counts as success and returns a
		// plain true flag.
		if (!jsonMessage.isNull("response")) {
			JSONObject responseJsonObject = jsonMessage.optJSONObject("response");
			if (!responseJsonObject.isNull("show")) {
				JSONObject showJsonObject = responseJsonObject.optJSONObject("show");

				int threadId = 0;
				int postId = 0;
				if (!showJsonObject.isNull("threadid")) {
					threadId = showJsonObject.optInt("threadid");
				}
				if (!showJsonObject.isNull("postid")) {
					postId = showJsonObject.optInt("postid");
				}

				if (threadId != 0) {
					PostThreadInfo info = new PostThreadInfo(threadId, postId);
					return new ServerRequestResponse(info, (AppError) null);
				}
			}
		}
		return new ServerRequestResponse(true, (AppError) null);
	}
}
