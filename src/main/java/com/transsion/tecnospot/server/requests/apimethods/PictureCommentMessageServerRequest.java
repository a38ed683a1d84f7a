/*
 * Posts a comment on a picture in an album, using fixed POST fields plus the commenter's identity.
 * The reply body is ignored. The request counts as successful when the error code is null or is
 * one of two thanks codes.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.ServicesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureCommentMessageServerRequest extends ServerRequest {

	private static final String PARAM_MESSAGE = "message";

	private static final String PARAM_SUBJECT = "subject";
	private static final String PARAM_ALBUMID = "albumid";
	private static final String PARAM_ATTACHMENTID = "attachmentid";
	private static final String PARAM_LOGGEDINUSER = "loggedinuser";
	private static final String PARAM_WYSIWYG = "wysiwyg";

	private static final String API_METHOD = "picturecomment_message";

	public PictureCommentMessageServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	/**
	 * The subject is always sent empty and wysiwyg is always "0". loggedinuser is the current
	 * user's id when someone is logged in, and "0" otherwise. Album and picture ids are sent in
	 * decimal.
	 */
	public static ServerRequestParams createServerRequestParams(String message, int albumId, int pictureId) {

		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

		postParams.add(new BasicNameValuePair(PARAM_SUBJECT, ""));
		postParams.add(new BasicNameValuePair(PARAM_MESSAGE, message));
		postParams.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));
		postParams.add(new BasicNameValuePair(PARAM_ATTACHMENTID, Integer.toString(pictureId)));

		if (ServicesManager.getAuthenticator().isUserLogged()) {
			postParams.add(new BasicNameValuePair(PARAM_LOGGEDINUSER, ServicesManager.getAuthenticator().getUserId()));
		} else {
			postParams.add(new BasicNameValuePair(PARAM_LOGGEDINUSER, "0"));
		}

		postParams.add(new BasicNameValuePair(PARAM_WYSIWYG, "0"));

		ServerRequestParams serverRequestParams = new ServerRequestParams(null, postParams, null);
		return serverRequestParams;
	}

	@Override
	protected boolean isSuccessErrorCode(String errorMessageCode) {
		// The server may answer with a thanks code instead of no code at all; both thanks codes
		// count as success, and letter case is ignored.
		return errorMessageCode == null
				|| "picturecomment_editthanks".equalsIgnoreCase(errorMessageCode)
				|| "picturecomment_thanks".equalsIgnoreCase(errorMessageCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject jsonMessage, IHTTPRequest httpRequest)
			throws JSONException {
		// Returns a plain true flag, because no comment data is read back.
		return new ServerRequestResponse(true, (AppError) null);
	}
}
