/*
 * Marks threads as spam through "inlinemod_spamthread". InlinemodDeleteThreadSpamServerRequest
 * runs it first and reads its Boolean true content to decide whether to delete.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodSpamThreadServerRequest extends InlinemodThreadServerRequest {
	
	private static final String API_METHOD = "inlinemod_spamthread";
	

	public InlinemodSpamThreadServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}



	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest op)
			throws JSONException {
		return new ServerRequestResponse<Boolean>(true, (AppError) null);
	}



	/**
	 * Unlike the other requests, success here is the absence of any error code, and any non-null
	 * code is not success.
	 */
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return errorCode==null;
	}
	
}
