/*
 * Deletes threads via "inlinemod_dodeletethreads". It sends the joined thread ids with deletetype
 * "1", treats the inline-deleted redirect code as success and returns Boolean true without reading
 * the reply.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodDoDeleteThreadsServerRequest extends ServerRequest {
	
	private static final String API_METHOD = "inlinemod_dodeletethreads";

	public InlinemodDoDeleteThreadsServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}
	
	/**
	 * Builds one threadids value by joining the ids with ", ", so ["3", "4"] gives "3, 4", a
	 * single id stands alone and an empty list yields an empty string.
	 */
	public static ServerRequestParams createServerRequestParams(List<String> threadsIds){
		List parameters = new ArrayList();
		String ids="";
		for (int i=0;i<threadsIds.size();i++){
			ids+=threadsIds.get(i);
			if (i!=threadsIds.size()-1){
				ids+=", ";
			}
		}
		parameters.add(new BasicNameValuePair("threadids", ids));
		parameters.add(new BasicNameValuePair("deletetype", "1"));
		return new ServerRequestParams((List) null, parameters, (Map) null);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Accepts only the deleted code, not the deleted-posts code that the spam delete also
		// takes.
		return ErrorCodes.REDIRECT_INLINE_DELETED_ERROR_CODE.equalsIgnoreCase(errorCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest op)
			throws JSONException {
		return new ServerRequestResponse<Boolean>(true, (AppError) null);
	}


}
