/*
 * Fetches the forum settings needed before a new thread is posted and turns them into a HashInfo.
 * createServerRequestParams builds the GET query, and parseOutput reads the reply. The posting
 * hash and start time are required, and title, body and tag limits plus any thread prefix choices
 * are attached to them. The poststarttime and posthash it returns are the values later posting and
 * upload requests take as their hash parameters. A reply without both of those values becomes an
 * unexpected-response error instead of a result.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.HashInfo;
import com.transsion.tecnospot.model.beans.ThreadPrefixOptionGroup;
import com.transsion.tecnospot.model.beans.ThreadPrefixOptionGroupOption;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.ThreadPrefixOptionGroupFactory;
import com.transsion.tecnospot.model.factories.ThreadPrefixOptionGroupOptionFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewThreadServerRequest extends ServerRequest {

	private static final String FORUMINFO_JSON_FIELD = "foruminfo";
	private static final String PREFIX_REQUIRED_JSON_FIELD = "prefixrequired";
	private static final String PREFIX_OPTIONS_JSON_FIELD = "prefix_options";
	private static final String JSONFIELD_POSTSTARTTIME = "poststarttime";
	private static final String JSONFIELD_POSTHASH = "posthash";
	private static final String VBOPTIONS_JSON_FIELD = "vboptions";
	private static final String TAG_OPTION_JSON_FIELD = "tag_option";
	private static final String TITLEMAXCHARS_JSON_FIELD = "titlemaxchars";
	private static final String POSTMINCHARS_JSON_FIELD = "postminchars";
	private static final String OPTGROUP_LABEL_JSON_FIELD = "optgroup_label";
	private static final String MAXTAGS_JSON_FIELD = "maxtags";

	/**
	 * Fallback limits used when the vboptions object is absent, or when it lacks a key or holds a
	 * non-numeric value for it.
	 */
	private static final int DEFAULT_TITLEMAXCHARS = 85;
	private static final int DEFAULT_POSTMINCHARS = 3;
	private static final int DEFAULT_MAXTAGS = 25;

	private static final String API_METHOD = "newthread_newthread";

	private static final String PARAM_FORUMPWDMD5 = "forumpwdmd5";
	private static final String PARAM_FORUMID = "forumid";

	public NewThreadServerRequest() {
		super(API_METHOD, HTTPMethod.GET);
	}

	/**
	 * Builds only GET parameters, with no POST or attachment lists. The forum id, country and
	 * device model are always sent, even when null. The forum password hash is sent only when one
	 * is given.
	 */
	public static ServerRequestParams createServerRequestParams(String forumId, String gallery, String clientId,
			String md5forumPwd, String devicemodel) {

		List<BasicNameValuePair> getParams = new ArrayList<BasicNameValuePair>();
		getParams.add(new BasicNameValuePair(PARAM_FORUMID, forumId));
		getParams.add(new BasicNameValuePair("countryid", clientId));
		getParams.add(new BasicNameValuePair("devicemodel", devicemodel));

		// Apk
		getParams.add(new BasicNameValuePair("apk", "apk"));

		// The password value is hashed again together with the current user id: for user id "42"
		// and value "abc", the sent forumpwdmd5 is the MD5 of "42abc". An empty or null value
		// leaves the parameter out entirely.
		if (!StringUtils.isEmpty(md5forumPwd)) {
			getParams.add(new BasicNameValuePair(PARAM_FORUMPWDMD5,
					Util.md5(ServicesManager.getAuthenticator().getUserId() + md5forumPwd)));
		}

		ServerRequestParams serverRequestParams = new ServerRequestParams(getParams, null, null);
		return serverRequestParams;
	}

	/**
	 * The result is valid only when the top-level response object exists and holds both
	 * poststarttime and posthash. Every other shape, including a missing response, falls through
	 * to the single error branch at the end. show and vboptions are read from the top level of the
	 * message, not from inside response.
	 */
	@Override
	protected ServerRequestResponse parseOutput(JSONObject jsonMessage, IHTTPRequest httpRequest)
			throws JSONException {
		ServerRequestResponse response = null;
		boolean valid = false;

		if (!jsonMessage.isNull(RESPONSE_JSON_FIELD)) {
			JSONObject responseJsonObject = jsonMessage.optJSONObject(RESPONSE_JSON_FIELD);
			JSONObject showJsonObject = jsonMessage.optJSONObject(SHOW_JSON_FIELD);
			JSONObject vboptionsJsonObject = jsonMessage.optJSONObject(VBOPTIONS_JSON_FIELD);

			if (responseJsonObject != null) {
				// A null fallback marks an absent key, so the check further down can tell a
				// missing value from an empty string.
				String postStartTime = responseJsonObject.optString(JSONFIELD_POSTSTARTTIME, null);
				String postHash = responseJsonObject.optString(JSONFIELD_POSTHASH, null);
				JSONObject forumInfoJsonObject = responseJsonObject.optJSONObject(FORUMINFO_JSON_FIELD);
				// Prefix-required and tags-allowed both default to false when their containing
				// object is absent.
				boolean postRequirePrefix = forumInfoJsonObject != null ? JsonUtil.optBoolean(forumInfoJsonObject,
						PREFIX_REQUIRED_JSON_FIELD) : false;
				boolean postTags = showJsonObject != null ? JsonUtil
						.optBoolean(showJsonObject, TAG_OPTION_JSON_FIELD) : false;

				int titleMaxCharras = DEFAULT_TITLEMAXCHARS;
				int postMinChars = DEFAULT_POSTMINCHARS;
				int maxTags = DEFAULT_MAXTAGS;

				// Each limit is read separately, so a partial object mixes values:
				// {"titlemaxchars":100} gives a title limit of 100, a minimum post length of 3 and
				// a maximum of 25 tags.
				if (vboptionsJsonObject != null) {
					titleMaxCharras = vboptionsJsonObject.optInt(TITLEMAXCHARS_JSON_FIELD, DEFAULT_TITLEMAXCHARS);
					postMinChars = vboptionsJsonObject.optInt(POSTMINCHARS_JSON_FIELD, DEFAULT_POSTMINCHARS);
					maxTags = vboptionsJsonObject.optInt(MAXTAGS_JSON_FIELD, DEFAULT_MAXTAGS);
				}

				if (postStartTime != null && postHash != null) {
					HashInfo postInfo = new HashInfo(postStartTime, postHash, postTags, titleMaxCharras, postMinChars,
							postRequirePrefix, maxTags);
					// Prefix options are optional, and three shapes are accepted. An array of
					// labelled groups gives one group per element. A flat array of options is
					// wrapped into one unlabelled group. A single option object gives one group
					// with one option. Any other value leaves the HashInfo without prefix groups.
					if (responseJsonObject.isNull(PREFIX_OPTIONS_JSON_FIELD) == false) {
						JSONArray prefixOptions = responseJsonObject.optJSONArray(PREFIX_OPTIONS_JSON_FIELD);

						if (prefixOptions != null) {
							// Only the first element is inspected to pick the shape. An empty
							// array, or one whose first item is not an object or has no
							// optgroup_label, is parsed as plain options.
							JSONObject option = prefixOptions.optJSONObject(0);
							if (option != null && option.isNull(OPTGROUP_LABEL_JSON_FIELD) == false) {
								List<ThreadPrefixOptionGroup> prefixes = JsonUtil.optModelObjectList(
										responseJsonObject.opt(PREFIX_OPTIONS_JSON_FIELD),
										ThreadPrefixOptionGroupFactory.getFactory());
								postInfo.setPrefixOptionGroups(prefixes);
							} else {

								List<ThreadPrefixOptionGroup> prefixes = new ArrayList<ThreadPrefixOptionGroup>();
								ThreadPrefixOptionGroup group = new ThreadPrefixOptionGroup();
								List<ThreadPrefixOptionGroupOption> options = JsonUtil.optModelObjectList(
										responseJsonObject.opt(PREFIX_OPTIONS_JSON_FIELD),
										ThreadPrefixOptionGroupOptionFactory.getFactory());

								group.setOptions(options);
								prefixes.add(group);
								postInfo.setPrefixOptionGroups(prefixes);
							}
						} else {
							// Reached when the value is not an array; it is tried as a single
							// option object.
							JSONObject jsonOption = responseJsonObject.optJSONObject(PREFIX_OPTIONS_JSON_FIELD);
							if (jsonOption != null) {
								List<ThreadPrefixOptionGroup> prefixes = new ArrayList<ThreadPrefixOptionGroup>();
								ThreadPrefixOptionGroup group = new ThreadPrefixOptionGroup();
								List<ThreadPrefixOptionGroupOption> options = new ArrayList<ThreadPrefixOptionGroupOption>();
								options.add(ThreadPrefixOptionGroupOptionFactory.getFactory().create(jsonOption));
								group.setOptions(options);
								prefixes.add(group);
								postInfo.setPrefixOptionGroups(prefixes);
							}
						}
					}
					valid = true;
					response = new ServerRequestResponse(postInfo, (AppError) null);
				}
			}
		}

		if (valid == false) {
			// The same error is used whatever part of the reply was missing.
			response = new ServerRequestResponse(null, new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
		}

		return response;
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Only a null code counts as success.
		return errorCode == null;
	}
}
