/*
 * Opens threads through "inlinemod_open", using the tlist parameters built by
 * InlinemodThreadServerRequest and counting the inline-opened redirect code as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodOpenServerRequest extends InlinemodThreadServerRequest {
	
	private static final String API_METHOD = "inlinemod_open";

	public InlinemodOpenServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	/**
	 * The comparison ignores case, and a null code never matches.
	 */
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return ErrorCodes.REDIRECT_INLINE_OPENED_ERROR_CODE.equalsIgnoreCase(errorCode);
	}

	/**
	 * The reply is not parsed, so the content is always true.
	 */
	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest op)
			throws JSONException {
		return new ServerRequestResponse<Boolean>(true, (AppError) null);
	}

}
