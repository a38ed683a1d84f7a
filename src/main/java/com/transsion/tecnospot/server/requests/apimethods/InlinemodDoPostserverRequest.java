/*
 * Base class for the post copy and move requests. Both shown subclasses share this parameter
 * builder and this parseOutput, and each one supplies only its method name and its success code.
 * The builder always sends four form fields, one of which is a fixed type.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InlinemodDoPostserverRequest extends ServerRequest {
	
	private static final String PARAM_DESTINATION_FORUM_ID = "destforumid";
	private static final String PARAM_POSTIDS = "postids";
	private static final String PARAM_TYPE = "type";
	private static final String PARAM_TITLE = "title";
	/**
	 * Sent as the type field for every copy or move.
	 */
	private static final String VALUE_TYPE = "0";
	
	public InlinemodDoPostserverRequest(String apiMethod, HTTPMethod method) {
		super(apiMethod, method);
	}
	
	/**
	 * StringUtils.listToString flattens the post ids into one postids value, while the destination
	 * forum and the title are sent as given.
	 */
	public static ServerRequestParams createServerRequestParams(List<String> postsIds, String destinationForumId, String title){
		List parameters = new ArrayList();
		String postids = StringUtils.listToString(postsIds);
		parameters.add(new BasicNameValuePair(PARAM_DESTINATION_FORUM_ID, destinationForumId));
		parameters.add(new BasicNameValuePair(PARAM_POSTIDS, postids));
		parameters.add(new BasicNameValuePair(PARAM_TITLE, title));
		parameters.add(new BasicNameValuePair(PARAM_TYPE, VALUE_TYPE));
		return new ServerRequestParams((List) null, parameters, (Map) null);
	}
	
	/**
	 * Always returns Boolean true without reading the JSON, for copy and move alike.
	 */
	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest op)
			throws JSONException {
		return new ServerRequestResponse<Boolean>(true, (AppError) null);
	}
}
