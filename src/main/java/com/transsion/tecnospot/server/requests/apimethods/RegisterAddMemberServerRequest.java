/*
 * Builds and sends the POST for register_addmember, which creates a member account. The inputs are
 * profile data, a birth date, an optional parent email, optional Facebook link data and custom
 * profile fields. createRegisterAddMemberRequestParams turns them into an ordered list of form
 * pairs, and the base ServerRequest posts them. isSuccessErrorCode decides which server codes
 * still mean the call went through, and parseOutput hands the JSON to
 * RegisterAddMemberResponseFactory. The builder is static and keeps no state.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.CustomProfileField;
import com.transsion.tecnospot.model.factories.RegisterAddMemberResponseFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAddMemberServerRequest extends ServerRequest {
	
	private static final String METHOD_NAME = "register_addmember";

	/**
	 * These three codes, besides a null code, are the ones isSuccessErrorCode accepts.
	 */
	private static final String REGISTEREMAIL_SUCCESS_CODE = "registeremail";
	private static final String MODERATEUSER_SUCCESS_CODE = "moderateuser";
	private static final String REGISTRATION_COMPLETE_SUCCESS_CODE = "registration_complete";

	private static final String PARAM_AGREE = "agree";
	private static final String PARAM_USERNAME = "username";
	private static final String PARAM_EMAIL = "email";
	private static final String PARAM_EMAILCONFIRM = "emailconfirm";
	private static final String PARAM_PASSWORD_MD5 = "password_md5";
	private static final String PARAM_PASSWORDCONFIRM_MD5 = "passwordconfirm_md5";
	private static final String PARAM_MONTH = "month";
	private static final String PARAM_DAY = "day";
	private static final String PARAM_YEAR = "year";
	private static final String PARAM_PARENTEMAIL = "parentemail";
	private static final String PARAM_FBNAME = "fbname";
	private static final String PARAM_FBUSERID = "fbuserid";
	private static final String PARAM_SIGNED_REQUEST = "signed_request";	
	/**
	 * Template for custom field names, e.g. a field named field5 becomes userfield[field5];
	 * multi-value fields append [] to it.
	 */
	private static final String PARAM_USERFIELD = "userfield[%s]";

	public RegisterAddMemberServerRequest() {
		super(METHOD_NAME, HTTPMethod.POST);
	}

	/**
	 * The result carries POST parameters only, with null in the other two slots of
	 * ServerRequestParams.
	 */
	public static ServerRequestParams createRegisterAddMemberRequestParams(
			String username, String email, String password, String clientip,
			int month, int day, int year, String parentemail, String fbuserid,
			String fbname, String signed_request,
			List<CustomProfileField> customFields, String imageToken)
	{
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();

		// The agreement flag is always sent as 1.
		postParameters.add(new BasicNameValuePair(PARAM_AGREE, "1"));

		postParameters.add(new BasicNameValuePair(PARAM_USERNAME, username));
		postParameters.add(new BasicNameValuePair(PARAM_EMAIL, email));
		// The same email fills both the email and its confirmation field, so the two never differ.
		postParameters
				.add(new BasicNameValuePair(PARAM_EMAILCONFIRM, email));

		// The given password value is sent unchanged in four fields: plain, confirmation,
		// password_md5 and passwordconfirm_md5; no hashing happens in this method.
		postParameters.add(new BasicNameValuePair("password", password));
		postParameters.add(new BasicNameValuePair("passwordconfirm",
				password));
		postParameters
				.add(new BasicNameValuePair(PARAM_PASSWORD_MD5, password));
		postParameters.add(new BasicNameValuePair("clientip", clientip));
		postParameters.add(new BasicNameValuePair(PARAM_PASSWORDCONFIRM_MD5,
				password));

		// Date parts are sent as decimal strings with no range check, e.g. month 3 becomes 3.
		postParameters.add(new BasicNameValuePair(PARAM_MONTH,Integer
				.toString(month)));
		postParameters
				.add(new BasicNameValuePair(PARAM_DAY, Integer.toString(day)));
		postParameters.add(new BasicNameValuePair(PARAM_YEAR,Integer
				.toString(year)));
		
		// The parent email is added only when it is non-empty.
		if (!StringUtils.isEmpty(parentemail))
			postParameters.add(new BasicNameValuePair(PARAM_PARENTEMAIL,
					parentemail));

		// Facebook fields go in only when both the user id and the signed request are non-empty;
		// fbname itself has no check and is sent as given.
		if ((!StringUtils.isEmpty(fbuserid)) && (!StringUtils.isEmpty(signed_request))){
				postParameters.add(new BasicNameValuePair(PARAM_FBNAME, fbname));
				postParameters.add(new BasicNameValuePair(PARAM_FBUSERID,
						fbuserid));
				postParameters.add(new BasicNameValuePair(
						PARAM_SIGNED_REQUEST, signed_request));
		}
		
		
		// With null customFields only the fixed fields are sent; both branches return the same
		// kind of params.
		if (customFields != null) {
			// Fields of any type other than the six named below add nothing.
			for (CustomProfileField field : customFields) {
				// Text fields send their current value as entered, under userfield[name].
				if ("input".equals(field.getType())
						|| "textarea".equals(field
								.getType())) {
					postParameters.add(new BasicNameValuePair(String.format(
							PARAM_USERFIELD, field.getProfilefieldname()),
							field.getCurrentvalue()));
				} else if ("select".equals(field
						.getType())
						|| "radio".equals(field
								.getType())) {
					// Single-choice fields send the key of each selected option under the plain
					// name; if more than one is selected, each becomes its own pair with the same
					// name, and with none selected the field is absent.
					for (CustomProfileField.OptionData data : field.getOptions()) {
						if (data.isSelected()) {
							postParameters.add(new BasicNameValuePair(
									String.format(PARAM_USERFIELD, field
											.getProfilefieldname()), Integer
											.toString(data.getKey())));
						}
					}
				} else if ("select_multiple"
						.equals(field.getType())
						|| "checkbox".equals(field
								.getType())) {
					// multi-value fields are sent as an array parameter
					for (CustomProfileField.OptionData data : field.getOptions()) {
						// One userfield[name][] pair per selected option, e.g. selected keys 2 and
						// 5 give two pairs with values 2 and 5.
						if (data.isSelected()) {
							postParameters.add(new BasicNameValuePair(
									String.format(PARAM_USERFIELD + "[]", field
											.getProfilefieldname()), Integer
											.toString(data.getKey())));
						}
					}
				}
			}			
			return new ServerRequestParams(null, postParameters, null);
		}
		else
			return new ServerRequestParams(null, postParameters, null);
	}



	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// A null code counts as success, as do the three codes declared above.
		return (errorCode == null)
				|| REGISTRATION_COMPLETE_SUCCESS_CODE.equals(errorCode)
				|| MODERATEUSER_SUCCESS_CODE.equals(errorCode)
				|| REGISTEREMAIL_SUCCESS_CODE.equals(errorCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {

		// The whole JSON output goes to the factory; the error slot is null.
		return new ServerRequestResponse<>(
				RegisterAddMemberResponseFactory.getFactory()
						.create(output), (AppError) null);

	}

}
