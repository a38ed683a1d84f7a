/*
 * Deletes posts via "inlinemod_dodeleteposts": callers build the parameters with
 * createServerRequestParams, the deleted-posts redirect code counts as success, and the reply body
 * is ignored in favour of Boolean true.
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

public class InlinemodDoDeletePostServerRequest extends ServerRequest {
	
	private static final String API_METHOD = "inlinemod_dodeleteposts";
	

	public InlinemodDoDeletePostServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}
	
	/**
	 * Joins the ids with ", " into one postids value, so ["12", "34", "56"] becomes "12, 34, 56",
	 * a single id stands alone and an empty list gives an empty string; deletetype is always "1".
	 */
	public static ServerRequestParams createServerRequestParams(List<String> postsIds){
		List parameters = new ArrayList();
		String ids="";
		for (int i=0;i<postsIds.size();i++){
			ids+=postsIds.get(i);
			if (i!=postsIds.size()-1){
				ids+=", ";
			}
		}
		parameters.add(new BasicNameValuePair("postids", ids));
		parameters.add(new BasicNameValuePair("deletetype", "1"));
		return new ServerRequestParams((List) null, parameters, (Map) null);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return ErrorCodes.REDIRECT_INLINE_DELETEDPOSTS_ERROR_CODE.equalsIgnoreCase(errorCode);
	}
	
	/**
	 * Content is always true, and the JSON is not read.
	 */
	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest op)
			throws JSONException {
		return new ServerRequestResponse<Boolean>(true, (AppError) null);
	}

}
