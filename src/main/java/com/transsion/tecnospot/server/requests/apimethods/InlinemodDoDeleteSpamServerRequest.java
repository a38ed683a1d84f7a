/*
 * Deletes spam through "inlinemod_dodeletespam". Ids can be stored in a request's extra data with
 * addParamsAsExtraInfo and read back by the Map overload of createServerRequestParams, which
 * InlinemodDeleteThreadSpamServerRequest does after its spam step. The List overload builds the
 * form fields directly, and the reply is always reported as Boolean true.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodDoDeleteSpamServerRequest extends ServerRequest {
	
	private static final String API_METHOD = "inlinemod_dodeletespam";

	public InlinemodDoDeleteSpamServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}
	
	/**
	 * Puts the ids under the "ids" key, which is the key the Map overload of
	 * createServerRequestParams reads.
	 */
	public static void addParamsAsExtraInfo(ServerRequestParams params, List<String> ids){
		Map<String, Object> extradata = new HashMap<String, Object>();
		extradata.put("ids", ids);
		params.addExtraData(extradata);
	}
	
	public static ServerRequestParams createServerRequestParams(Map extraData, String spamType){
		// Unchecked cast: the value under "ids" must be a List of Strings, and a missing key
		// passes null on to the List overload.
		List<String> ids = (List<String>) extraData.get("ids");
		return createServerRequestParams(ids, spamType);
	}
	
	public static ServerRequestParams createServerRequestParams(List<String> postsIds, String spamType){
		List parameters = new ArrayList();
		String ids="";
		// Uses the same ", " join as the other delete requests, so ["5", "8"] gives "5, 8" and an
		// empty list gives an empty string.
		for (int i=0;i<postsIds.size();i++){
			ids+=postsIds.get(i);
			if (i!=postsIds.size()-1){
				ids+=", ";
			}
		}

		// The ids are always sent as threadids, whatever spamType is, and useraction is sent
		// empty.
		parameters.add(new BasicNameValuePair("type", spamType));
		parameters.add(new BasicNameValuePair("threadids", ids));
		parameters.add(new BasicNameValuePair("deletetype", "1"));
		parameters.add(new BasicNameValuePair("useraction", ""));
		

		return new ServerRequestParams((List) null, parameters, (Map) null);
	}

	/**
	 * Accepts either the deleted-posts or the deleted-threads redirect code, ignoring case.
	 */
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return ErrorCodes.REDIRECT_INLINE_DELETEDPOSTS_ERROR_CODE.equalsIgnoreCase(errorCode) || ErrorCodes.REDIRECT_INLINE_DELETED_ERROR_CODE.equalsIgnoreCase(errorCode);
	}

	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest op)
			throws JSONException {
		return new ServerRequestResponse<Boolean>(true, (AppError) null);
	}

}
