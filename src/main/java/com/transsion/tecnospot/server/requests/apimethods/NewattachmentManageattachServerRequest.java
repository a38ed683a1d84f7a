/*
 * Builds the parameters for attachment uploads to albums, articles, blogs and posts. The server
 * call itself returns no data. Post attachments take two steps. addParamsForPostAsExtraInfo first
 * stores the post's details in a map inside the request's extra data. The map-based
 * createServerRequestParams later reads that map back, together with a posting hash, to build the
 * real POST and attachment lists. Map keys starting with "values[" are copied straight through as
 * POST fields, which is why the post keys use that form. The other builders produce finished
 * parameters in one call.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.server.requests.UploadServerRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NewattachmentManageattachServerRequest extends UploadServerRequest {

	/**
	 * Sent as the article id in the article upload.
	 */
	private static final String PARAM_ARTICLEID = "values[f]";

	/**
	 * Each attached file id is sent as its own pair under this repeated array-style name.
	 */
	private static final String PARAM_ATTACHMENT = "attachment[]";

	private static final String PARAM_BLOGUSERID = "bloguserid";

	private static final String PARAM_CONTENTTYPEID = "contenttypeid";

	private static final String PARAM_CONTENTTYPEID_ALBUM_VALUE = "8";

	private static final String PARAM_ALBUMID = "values[albumid]";

	private static final String PARAM_CONTENTTYPEID_ARTICLE_VALUE = "18";

	private static final String PARAM_CONTENTTYPEID_POST_VALUE = "1";

	private static final String PARAM_UPLOAD = "upload";

	private static final String PARAM_UPLOAD_VALUE = "Upload";

	/**
	 * Marks map entries that are copied as-is into the POST fields by the map-based builder.
	 */
	private static final String PARAM_VALUES_PREFIX = "values[";

	private static final String PARAM_EDITPOST = "values[editpost]";

	private static final String PARAM_EDITPOST_TRUE_VALUE = "1";

	private static final String PARAM_POSTID = "values[postid]";

	private static final String PARAM_FORUMID = "values[forumid]";

	private static final String PARAM_THREADID = "values[threadid]";

	private static final String PARAM_POSTSTARTTIME = "poststarttime";

	private static final String PARAM_POSTHASH = "posthash";

	private static final String API_METHOD = "newattachment_manageattach";

	public NewattachmentManageattachServerRequest() {
		super(API_METHOD, HTTPMethod.POST_WITH_FILES);
	}

	/**
	 * Only keys with non-null values are stored, and editpost is stored only when true. The
	 * attachment list is stored as a List under attachment[], while every other value is a String.
	 * The map-based builder casts each value to match. The content type is always the post value.
	 */
	public static void addParamsForPostAsExtraInfo(ServerRequestParams params, String forumId, String countryId,
			String postThreadId, String postId, boolean editPost, List<String> files) {
		Map<String, Object> extraData = new HashMap<String, Object>();
		extraData.put(PARAM_CONTENTTYPEID, PARAM_CONTENTTYPEID_POST_VALUE);

		if (forumId != null) {
			extraData.put(PARAM_FORUMID, forumId);
		}

		if (countryId != null) {
			extraData.put("values[countryid]", countryId);
		}

		if (postThreadId != null) {
			extraData.put(PARAM_THREADID, postThreadId);
		}

		if (postId != null) {
			extraData.put(PARAM_POSTID, postId);
		}

		if (editPost == true) {
			extraData.put(PARAM_EDITPOST, PARAM_EDITPOST_TRUE_VALUE);
		}

		if (files != null) {
			extraData.put(PARAM_ATTACHMENT, files);
		}

		params.addExtraData(extraData);
	}

	/**
	 * fileDataIds must not be null, because it is iterated directly; an empty list gives an empty
	 * attachment list. poststarttime is sent only together with a non-empty posthash, even when
	 * poststarttime is itself null.
	 */
	public static ServerRequestParams createArticleServerRequestParams(String articleId, List<String> fileDataIds,
			String postStartTime, String posthash) {
		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair(PARAM_CONTENTTYPEID, PARAM_CONTENTTYPEID_ARTICLE_VALUE));
		postParams.add(new BasicNameValuePair(PARAM_UPLOAD, PARAM_UPLOAD_VALUE));
		postParams.add(new BasicNameValuePair(PARAM_ARTICLEID, articleId));
		if (posthash != null && posthash.length() > 0) {
			postParams.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, postStartTime));
			postParams.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));
		}

		ServerRequestParams params = new ServerRequestParams(null, postParams, null);

		List<BasicNameValuePair> attachParams = new ArrayList<BasicNameValuePair>();
		for (String fileDataId : fileDataIds) {
			attachParams.add(new BasicNameValuePair(PARAM_ATTACHMENT, fileDataId));
		}
		params.setAttachParameters(attachParams);
		return params;
	}

	/**
	 * Same layout as the article builder, but with a caller-given content type and an optional
	 * blog user id in place of the article id.
	 */
	public static ServerRequestParams createBlogServerRequestParams(String contentTypeid, String bloguserId,
			List<String> fileDataIds, String postStartTime, String posthash) {
		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair(PARAM_CONTENTTYPEID, contentTypeid));
		postParams.add(new BasicNameValuePair(PARAM_UPLOAD, PARAM_UPLOAD_VALUE));
		if (bloguserId != null) {
			postParams.add(new BasicNameValuePair(PARAM_BLOGUSERID, bloguserId));
		}

		if (posthash != null && posthash.length() > 0) {
			postParams.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, postStartTime));
			postParams.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));
		}

		ServerRequestParams params = new ServerRequestParams(null, postParams, null);

		List<BasicNameValuePair> attachParams = new ArrayList<BasicNameValuePair>();
		for (String fileDataId : fileDataIds) {
			attachParams.add(new BasicNameValuePair(PARAM_ATTACHMENT, fileDataId));
		}
		params.setAttachParameters(attachParams);
		return params;
	}

	/**
	 * Album uploads carry exactly one file id. The album id is sent in decimal, so 12 becomes
	 * "12".
	 */
	public static ServerRequestParams createServerRequestParams(int albumId, String fileDataId, String postStartTime,
			String posthash, String devicemodel) {
		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair(PARAM_CONTENTTYPEID, PARAM_CONTENTTYPEID_ALBUM_VALUE));
		postParams.add(new BasicNameValuePair(PARAM_UPLOAD, PARAM_UPLOAD_VALUE));
		postParams.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));

		// Apk
		postParams.add(new BasicNameValuePair("apk", "apk"));
		postParams.add(new BasicNameValuePair("devicemodel", devicemodel));

		if (posthash != null && posthash.length() > 0) {
			postParams.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, postStartTime));
			postParams.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));
		}

		ServerRequestParams params = new ServerRequestParams(null, postParams, null);

		List<BasicNameValuePair> attachParams = new ArrayList<BasicNameValuePair>();
		attachParams.add(new BasicNameValuePair(PARAM_ATTACHMENT, fileDataId));
		params.setAttachParameters(attachParams);
		return params;
	}

	/**
	 * Unlike the other builders, this one always sends poststarttime and posthash, even when they
	 * are null or empty. It sets no attachments. The upload flag is added only when upload is
	 * true.
	 */
	public static ServerRequestParams createServerRequestParams(String contentTypeId, boolean upload,
			String postStartTime, String posthash, String devicemodel) {
		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair(PARAM_CONTENTTYPEID, contentTypeId));

		// Apk
		postParams.add(new BasicNameValuePair("apk", "apk"));
		postParams.add(new BasicNameValuePair("devicemodel", devicemodel));

		if (upload) {
			postParams.add(new BasicNameValuePair(PARAM_UPLOAD, PARAM_UPLOAD_VALUE));
		}
		postParams.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, postStartTime));
		postParams.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));

		ServerRequestParams params = new ServerRequestParams(null, postParams, null);
		return params;
	}

	/**
	 * Rebuilds the request from a map made by addParamsForPostAsExtraInfo. For {contenttypeid:"1",
	 * values[forumid]:"7", attachment[]:["a","b"]}, the POST fields are contenttypeid=1, apk,
	 * devicemodel, upload=Upload, poststarttime, posthash and values[forumid]=7. The attachment
	 * list becomes two attachment[] pairs, a and b.
	 */
	public static ServerRequestParams createServerRequestParams(Map extraData, String postStartTime, String posthash,
			String devicemodel) {
		List<String> fileDataIds = (List<String>) extraData.get(PARAM_ATTACHMENT);
		List<BasicNameValuePair> attachParams = null;
		boolean upload = false;
		// The upload flag and the attachment list are set only when at least one file id is
		// present. With none, the attachment parameters stay null.
		if (fileDataIds != null && fileDataIds.isEmpty() == false) {
			upload = true;
			attachParams = new ArrayList<BasicNameValuePair>();
			for (String fileDataId : fileDataIds) {
				attachParams.add(new BasicNameValuePair(PARAM_ATTACHMENT, fileDataId));
			}
		}
		ServerRequestParams params = createServerRequestParams((String) extraData.get(PARAM_CONTENTTYPEID), upload,
				postStartTime, posthash, devicemodel);
		List<BasicNameValuePair> postParams = params.getPostParameters();

		// Keys without the "values[" prefix, such as contenttypeid and attachment[], are already
		// handled above and are skipped here. Because the map is a HashMap, the copied fields come
		// out in no fixed order.
		Set entrySet = extraData.keySet();
		for (Object key : entrySet) {
			if (((String) key).startsWith(PARAM_VALUES_PREFIX)) {
				postParams.add(new BasicNameValuePair((String) key, (String) extraData.get(key)));
			}
		}

		params.setAttachParameters(attachParams);
		return params;
	}

	@SuppressWarnings("unchecked")
	public static boolean hasAttachments(Map extraInfo) {
		List<String> fileids = (List<String>) extraInfo.get(PARAM_ATTACHMENT);
		if (fileids != null && fileids.isEmpty() == false) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject jsonMessage, IHTTPRequest httpRequest)
			throws JSONException {
		// The upload reply is not read; success or failure is decided only through the error code
		// check.
		return new ServerRequestResponse((Object) null, (AppError) null);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorMessageCode) {
		return errorMessageCode == null;
	}

}
