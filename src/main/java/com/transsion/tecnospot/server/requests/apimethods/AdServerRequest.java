/*
 * Fetches ad information with a POST to a fixed ad endpoint, sending a fixed set of form fields,
 * and parses the reply through the ad-info factory. The address comes from the overridden
 * getFullRequestUrl rather than from a method name, which is null here.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.AdInfoFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdServerRequest extends ServerRequest
{
    public AdServerRequest()
    {
        super(null, HTTPMethod.POST);
    }

    
    public static ServerRequestParams createServerRequestParams()
    {
        List appParametersNVP = new ArrayList();
        
        // Every value is a constant, so each call sends the same five fields; they sit in the
        // second, application-parameter slot.
        appParametersNVP.add(new BasicNameValuePair("mcd", "11001"));
        appParametersNVP.add(new BasicNameValuePair("channel", "Forum"));
        appParametersNVP.add(new BasicNameValuePair("resolution", "0"));
        appParametersNVP.add(new BasicNameValuePair("quality", "1"));
        appParametersNVP.add(new BasicNameValuePair("entryType", "1"));
       
        return new ServerRequestParams(null, appParametersNVP, null);
    }

    

	
	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest httpRequest) throws JSONException {		
		return new ServerRequestResponse<>(JsonUtil.optModelObject(json, AdInfoFactory.getFactory()), null);
	}


	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return false;
	}

	@Override
	protected String getFullRequestUrl(ServerRequestParams params, AuthenticationInfo authInfo) {
		return "http://ads.example/webapp/RlkAd/ad/api";
	}
	
}
