/*
 * Fetches a list of users with a GET to "statistic_getcreditorder", sending no parameters. The
 * users are read from response.usersinfo into a MemberInfo, which becomes the response content.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberInfo;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.MemberInfoFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditorderServerRequest extends ServerRequest{

	private static final String TAG = CreditorderServerRequest.class.getName();
	private static final String CREDITORDER_API_METHOD = "statistic_getcreditorder";

	public CreditorderServerRequest() {
		super(CREDITORDER_API_METHOD, HTTPMethod.GET);
	}
	public static ServerRequestParams createServerRequestParams() {
		List<BasicNameValuePair> getParams = null;
		List<BasicNameValuePair> postParams = null;
		Map<String, Object> extraData = null;
		return new ServerRequestParams(getParams, postParams, extraData);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Returns false for every code, null included, so no error code is accepted as success by
		// this check.
		return false;
	}


	@Override
	protected ServerRequestResponse parseOutput(JSONObject jsonResponse,
			IHTTPRequest httpRequest) throws JSONException {
		AppError appError = null;
		// A MemberInfo is always created, so the content is non-null even when response or
		// usersinfo is missing; its users are then never set.
		MemberInfo memberInfo = new MemberInfo();
		if(!jsonResponse.isNull("response")) {
			JSONObject responseObject = jsonResponse.optJSONObject("response");
			if(responseObject != null && !responseObject.isNull("usersinfo")) {
				// opt hands the raw usersinfo value to optModelObjectList, which builds each entry
				// with MemberInfoFactory.
				memberInfo.setUsers(JsonUtil.optModelObjectList(
						responseObject.opt("usersinfo"),
						MemberInfoFactory.getFactory()
						));
			}
		}
		return new ServerRequestResponse(memberInfo, appError);
	}

}
