/*
 * Reports a post by POSTing its id and a reason to report_sendemail. Only the server's
 * report-thanks redirect code counts as success, and parseOutput turns a handled reply into a
 * Boolean true response without reading the JSON.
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

public class ReportSendEmailServerRequest extends ServerRequest {
	
	private static final String API_METHOD = "report_sendemail";
	private static final String PARAM_POSTID = "postid";
	private static final String PARAM_REASON = "reason";

	public ReportSendEmailServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}
	

	public static ServerRequestParams createServerRequestParams(
			String postID, String reason) {
		// Both values are added as given, with no null or empty check.
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair(PARAM_POSTID, postID));
		postParameters.add(new BasicNameValuePair(PARAM_REASON, reason));
		
		return new ServerRequestParams(null, postParameters, null);
	}
	
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Compared ignoring case, so any casing of the code matches; null never matches.
		return ErrorCodes.REDIRECT_REPORTTHANKS_ERROR_CODE
				.equalsIgnoreCase(errorCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {

		return new ServerRequestResponse<Boolean>(true, (AppError) null);

	}

}
