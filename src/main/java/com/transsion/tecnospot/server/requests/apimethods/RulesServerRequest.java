/*
 * Fetches rules from a URL formed by appending a caller-given path to BrandConstants.SERVER_URL,
 * instead of naming an API method. createServerRequestParams stores the path as a single uri pair,
 * and getFullRequestUrl concatenates its value onto the server URL. parseOutput picks the credit
 * or medal factory by tag. No server error code is accepted as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.UserCreditFactory;
import com.transsion.tecnospot.model.factories.UserMedalFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests rules from a URI appended to the server URL; the tag selects
 * whether the response is parsed as credit rules or medal rules.
 *
 */
public class RulesServerRequest extends ServerRequest {
	
	private int tag=0;  //use user credit rules as default tag, any other value : medal rules
	public RulesServerRequest(int tag){
		// The method name is null; the URL is built entirely in getFullRequestUrl.
		super(null,HTTPMethod.GET);
		this.tag=tag;
	}


	@Override
	protected String getFullRequestUrl(ServerRequestParams serverRequestParams,
			AuthenticationInfo authInfo) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(BrandConstants.SERVER_URL);
		// Only the pair values are appended, in order and without separators, so names are
		// dropped, e.g. uri /rules.json gives SERVER_URL followed by /rules.json; with null params
		// or null URI parameters the bare server URL is returned.
		final List<BasicNameValuePair> getParameters = serverRequestParams != null ? serverRequestParams
				.getUriParameters() : null;
		if (getParameters != null) {

			for (final BasicNameValuePair param : getParameters) {
				urlBuilder.append(param.getValue());
			}
		} 
		return urlBuilder.toString();
	}
	
	public static ServerRequestParams createServerRequestParams(String uri) {
		List<BasicNameValuePair> getParameters = new ArrayList<BasicNameValuePair>();
		// The name uri never appears in the URL; only the value is used.
		getParameters.add(new BasicNameValuePair("uri",uri));
		return new ServerRequestParams(getParameters, null, null);
	}


	@Override
	protected ServerRequestResponse parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {
		
		// Tag 0 parses credit rules with UserCreditFactory; every other value uses
		// UserMedalFactory.
		if(tag==0) return new ServerRequestResponse<>(JsonUtil.optModelObject(output, UserCreditFactory.getFactory()), (AppError) null);
			
		else return new ServerRequestResponse<>(JsonUtil.optModelObject(output, UserMedalFactory.getFactory()), (AppError) null);

	}


	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Returning false means no error code is counted as success.
		return false;
	}


}
