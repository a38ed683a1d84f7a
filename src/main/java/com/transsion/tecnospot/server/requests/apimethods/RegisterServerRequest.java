/*
 * Fetches the register API method with a GET and no parameters, and turns the reply into a model
 * object through RegisterResponseFactory. Only a null error code counts as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.RegisterResponseFactory;
import com.transsion.tecnospot.server.requests.IServerRequestScheduler;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterServerRequest extends ServerRequest {
	

	private static final String REGISTER_API_METHOD = "register";


	public RegisterServerRequest() {
		// These arguments go to the longer ServerRequest constructor, which also takes a scheduler
		// priority, here NORMAL.
		super(REGISTER_API_METHOD, HTTPMethod.GET, 0,
				true, true,
				IServerRequestScheduler.Priority.NORMAL, 10);
	}


	public static ServerRequestParams createRegisterRequestParams() {
		// All three parameter slots are null, so no query or form pairs are supplied.
		return new ServerRequestParams(null, null, null);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {
		
		// The output is parsed through JsonUtil.optModelObject with the register factory; the
		// error slot is null.
		return new ServerRequestResponse<>(JsonUtil.optModelObject(
				output, RegisterResponseFactory.getFactory()), (AppError) null);
	
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return (errorCode == null);
	}




}
