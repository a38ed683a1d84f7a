/*
 * Reads the outcome of a member-registration request. The first entry of response.errormessage
 * becomes the response text when it is one of three recognised phrases, and session.sessionhash is
 * stored separately. Both parts are optional and read independently.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.RegisterAddMemberResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterAddMemberResponseFactory implements ModelFactory {
	
	private static final String SESSION_JSON_FIELD = "session";
	private static final String SESSIONHASH_JSON_FIELD = "sessionhash";
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String ERRORMESSAGE_JSON_FIELD = "errormessage";
	
	private static RegisterAddMemberResponseFactory factory = new RegisterAddMemberResponseFactory();
	
	public static RegisterAddMemberResponseFactory getFactory(){
		return factory;
	}

	@Override
	public RegisterAddMemberResponse create(JSONObject json) {
		RegisterAddMemberResponse registeraddmemberresponse;
		if (json != null) {
			registeraddmemberresponse = new RegisterAddMemberResponse();
			JSONObject ResponseJsonObject = json.optJSONObject(RESPONSE_JSON_FIELD);
			if (ResponseJsonObject != null) {
				// optJSONArray yields null when errormessage is missing or is not an array, so a
				// plain string message is ignored here.
				JSONArray errormessageJsonArray = ResponseJsonObject.optJSONArray(ERRORMESSAGE_JSON_FIELD);
				if (errormessageJsonArray != null) {
					String errormessage = errormessageJsonArray.optString(0);
					// Only these three values are stored: ["registeremail"] sets the response to
					// "registeremail". Any other phrase, or an empty array, whose optString(0) is
					// "", leaves the response unset.
					if ("moderateuser".equals(errormessage)||"registeremail".equals(errormessage)||"registration_complete".equals(errormessage)) {
						registeraddmemberresponse.setResponse(errormessage);
					}
				}
			}
			JSONObject SessionJsonObject = json.optJSONObject(SESSION_JSON_FIELD);
			if (SessionJsonObject != null) {
				registeraddmemberresponse.setSessionhash(SessionJsonObject.optString(SESSIONHASH_JSON_FIELD));
			}
		}else{
			registeraddmemberresponse = null;
		}
		return registeraddmemberresponse;
	}

}
