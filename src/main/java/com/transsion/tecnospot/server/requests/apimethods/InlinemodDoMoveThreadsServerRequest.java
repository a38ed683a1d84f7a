/*
 * Moves threads to another forum via "inlinemod_domovethreads". createServerRequestParams sends
 * the destination forum and the joined thread ids, the inline-moved redirect code counts as
 * success, and the content is always Boolean true.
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

public class InlinemodDoMoveThreadsServerRequest extends ServerRequest {
	
	private static final String API_METHOD = "inlinemod_domovethreads";
	

	public InlinemodDoMoveThreadsServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}
	
	/**
	 * Ids are joined with ", " into threadids, so ["10", "11"] becomes "10, 11"; redirect is
	 * always "none", and destinationForumId is passed through as given.
	 */
	public static ServerRequestParams createServerRequestParams(List<String> threadsIds, String destinationForumId){
		List parameters = new ArrayList();
		String ids="";
		for (int i=0;i<threadsIds.size();i++){
			ids+=threadsIds.get(i);
			if (i!=threadsIds.size()-1){
				ids+=", ";
			}
		}
		parameters.add(new BasicNameValuePair("destforumid", destinationForumId));
		parameters.add(new BasicNameValuePair("threadids", ids));
		parameters.add(new BasicNameValuePair("redirect", "none"));
		return new ServerRequestParams((List) null, parameters, (Map) null);
	}

	/**
	 * The match ignores case, and a null code is not success.
	 */
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return ErrorCodes.REDIRECT_INLINE_MOVED_ERROR_CODE.equalsIgnoreCase(errorCode);
	}

	/**
	 * The reply JSON is never inspected.
	 */
	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest op)
			throws JSONException {
		return new ServerRequestResponse<Boolean>(true, (AppError) null);
	}

}
