/*
 * Sends a POST to the profile_updatelist API method to accept or decline an incoming entry in a
 * user list. createRequestParams builds the form body, and the base ServerRequest sends it.
 * isSuccessErrorCode then tests the server's code, and parseOutput turns a handled reply into a
 * constant Boolean response. No state is kept between requests, so each call to the builder yields
 * a fresh parameter list.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateListServerRequest extends ServerRequest {

	private static final String API_METHOD = "profile_updatelist";
	/**
	 * Template filled first with the list name and then with the user id, e.g. list incoming and
	 * id 42 give listbits[incoming][42], with 42 also as the value.
	 */
	private static final String PARAM_LISTBITS = "listbits[%s][%s]";
	private static final String PARAM_USERLIST = "userlist";
	private static final String VALUE_USERLIST = "incoming";
	private static final String PARAM_INCOMINGACTION = "incomingaction";
	private static final String INCOMINGACTION_ACCEPT = "accept";
	private static final String INCOMINGACTION_DECLINE = "decline";

	public ProfileUpdateListServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	public static ServerRequestParams createRequestParams(String userid,
			boolean confirm) {
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		// With a null userid no listbits pair is added, so the body names only the list and the
		// action.
		if (userid != null) {
			postParameters.add(new BasicNameValuePair(String.format(
					PARAM_LISTBITS, VALUE_USERLIST, userid), userid));
		}
		postParameters.add(new BasicNameValuePair(PARAM_USERLIST,
				VALUE_USERLIST));
		// The action defaults to decline; only confirm set to true switches it to accept.
		String value = INCOMINGACTION_DECLINE;
		if (confirm)
			value = INCOMINGACTION_ACCEPT;

		postParameters.add(new BasicNameValuePair(PARAM_INCOMINGACTION, value));
		return new ServerRequestParams(null, postParameters, null);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Any of these three codes counts as success, compared ignoring case; a null code matches
		// none, since equalsIgnoreCase returns false for null.
		return ErrorCodes.UPDATELIST_IGNORE_ERROR_CODE
				.equalsIgnoreCase(errorCode)
				|| ErrorCodes.UPDATELIST_INCOMING_ERROR_CODE
						.equalsIgnoreCase(errorCode)
				|| ErrorCodes.UPDATELIST_BUDDY_ERROR_CODE
						.equalsIgnoreCase(errorCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {

		// The JSON output is not read; the content is always Boolean true.
		return new ServerRequestResponse<Boolean>(true, (AppError) null);

	}

}
