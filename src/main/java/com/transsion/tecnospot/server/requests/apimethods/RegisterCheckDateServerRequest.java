/*
 * Posts a birth date to register_checkdate and parses the reply with RegisterResponseFactory. The
 * static builder puts month, day and year into form fields, and the base ServerRequest sends them.
 * isSuccessErrorCode accepts a null code or one of three registration codes, and parseOutput turns
 * the JSON into the response content.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.factories.RegisterResponseFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCheckDateServerRequest extends ServerRequest {

	private static final String METHOD_NAME = "register_checkdate";

	/**
	 * Any of these codes, or no code at all, is treated as success.
	 */
	private static final String REGISTEREMAIL_SUCCESS_CODE = "registeremail";
	private static final String MODERATEUSER_SUCCESS_CODE = "moderateuser";
	private static final String REGISTRATION_COMPLETE_SUCCESS_CODE = "registration_complete";

	private static final String PARAM_MONTH = "month";
	private static final String PARAM_DAY = "day";
	private static final String PARAM_YEAR = "year";

	public RegisterCheckDateServerRequest() {
		super(METHOD_NAME, HTTPMethod.POST);
	}

	/**
	 * Values are posted as plain decimal strings with no range or validity check, e.g. 2, 30 and
	 * 1999 are sent exactly as given.
	 */
	public static ServerRequestParams createRegisterCheckDateRequestParams(
			int month, int day, int year) {
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();

		postParameters.add(new BasicNameValuePair(PARAM_MONTH, Integer
				.toString(month)));
		postParameters
				.add(new BasicNameValuePair(PARAM_DAY, Integer.toString(day)));
		postParameters
				.add(new BasicNameValuePair(PARAM_YEAR, Integer.toString(year)));

		// Only POST parameters are set; the URI and third slots are null.
		return new ServerRequestParams(null, postParameters, null);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return (errorCode == null)
				|| REGISTRATION_COMPLETE_SUCCESS_CODE.equals(errorCode)
				|| MODERATEUSER_SUCCESS_CODE.equals(errorCode)
				|| REGISTEREMAIL_SUCCESS_CODE.equals(errorCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {

		// The factory's create receives the whole output object, not a sub-field.
		return new ServerRequestResponse<>(
				RegisterResponseFactory.getFactory().create(output),
				(AppError) null);

	}

}
