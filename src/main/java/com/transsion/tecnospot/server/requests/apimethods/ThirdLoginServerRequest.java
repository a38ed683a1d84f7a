/*
 * Builds and parses a login request to the user-center endpoint for several account types,
 * including facebook and google. createServerRequestParams turns the profile fields into an
 * ordered POST list. The request posts that list to a fixed URL from BrandConstants rather than to
 * a method-based one. parseOutput maps the whole response JSON through LoginInfoFactory.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.LoginInfoFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginServerRequest extends ServerRequest {

    public ThirdLoginServerRequest() {
        // The API method name is null here; the target address comes from the getFullRequestUrl
        // override below.
        super(null, HTTPMethod.POST);
    }



    @SuppressWarnings("MethodMayBeStatic")
    @Override
    protected String getFullRequestUrl(ServerRequestParams requestParams, AuthenticationInfo authenticationInfo) {
        // Returns the same URL whatever parameters or authentication info are passed in.
        return BrandConstants.USERCENTER_URL;
    }

    @SuppressWarnings("MethodMayBeStatic")
    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJson, IHTTPRequest internalRequest) throws JSONException {
        // Reads the response root as one login-info model via JsonUtil.optModelObject and attaches
        // no error.
        return new ServerRequestResponse<>(JsonUtil.optModelObject(responseJson, LoginInfoFactory.getFactory()), null);
    }

    @SuppressWarnings("MethodMayBeStatic")
    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Returns false for every code, null included, so no error code is treated as success for
        // this request.
        return false;
    }

    public static ServerRequestParams createServerRequestParams(String mcd,String username,String password,String uid,String phoneCountryCode,
                                                                String accountType,String picture, String gender,String age,
                                                                String email,String locale,String timezone, String update_time, String verified){
        List<BasicNameValuePair> postParams= new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("mcd",mcd));
        postParams.add(new BasicNameValuePair("channel","t_com.velsatec.tecnospot"));
        // When accountType is "facebook" or "google", the user's name is sent under "name"; any
        // other type, null included, sends it under "username".
        if ("facebook".equals(accountType)||"google".equals(accountType)){
            postParams.add(new BasicNameValuePair("name",username));
        }else{
            postParams.add(new BasicNameValuePair("username",username));
        }
        // An empty password leaves the password key out of the body entirely. Any other value is
        // passed through Util.md5StringToHtmlEntity, and only that result is sent.
        if(!"".equals(password)){
            String realPassword=Util.md5StringToHtmlEntity(password);
            postParams.add(new BasicNameValuePair("password",realPassword));
        }
        postParams.add(new BasicNameValuePair("uid",uid));
        postParams.add(new BasicNameValuePair("accountType",accountType));
        postParams.add(new BasicNameValuePair("phoneCountryCode",phoneCountryCode));
        postParams.add(new BasicNameValuePair("picture",picture));
        postParams.add(new BasicNameValuePair("gender",gender));
        postParams.add(new BasicNameValuePair("age",age));
        postParams.add(new BasicNameValuePair("email",email));
        postParams.add(new BasicNameValuePair("locale",locale));
        postParams.add(new BasicNameValuePair("timezone",timezone));
        postParams.add(new BasicNameValuePair("update_time",update_time));
        postParams.add(new BasicNameValuePair("verified",verified));
        // Only the POST list is filled; the GET slot and the third slot stay null.
        return new ServerRequestParams(null, postParams,null);
    }
}
