/*
 * Renews a session by running the API init request and then, when credentials were attached as
 * extra data, a login request whose session is written into the init result's authentication info.
 * Callers build params with createServerRequestParams, which combines init params with the
 * username and MD5 password that execute reads back under the same keys. The caller always gets
 * the init response back. The login error is copied onto it when login fails, and it is returned
 * unchanged when init fails or either credential is missing.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.InitData;
import com.transsion.tecnospot.model.beans.LoginInfo;
import com.transsion.tecnospot.server.requests.IServerRequestScheduler;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.TimeZoneUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenRenewalServerRequest extends ServerRequest {
    private static final String TAG = AccessTokenRenewalServerRequest.class.getName();

    /**
     * Keys shared by addExtraLoginInfo and execute; both values must be non-null for the login
     * step to run.
     */
    private static final String USER_NAME_EXTRA = "userName";
    private static final String MD5_UTF_PASSWORD_EXTRA = "password";

    public AccessTokenRenewalServerRequest() {
        super(null, HTTPMethod.POST, 1, false, false, IServerRequestScheduler.Priority.VERY_URGENT, 10);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest httpRequest) throws JSONException{
        // do nothing
        return null;
    }

    @Override
    public ServerRequestResponse execute(ServerRequestParams params) throws Exception{
        // Init runs first because its authentication info is attached to the login params and
        // later receives the new session.
        ServerRequestResponse responseInit = new ApiInitServerRequest().execute(params);
        if (responseInit.getError() == null) {
            Map extraData = params.getExtraData();
            String username = (String)extraData.get(USER_NAME_EXTRA);
            String md5UtfPassword = (String)extraData.get(MD5_UTF_PASSWORD_EXTRA);
            if ((username != null) && (md5UtfPassword != null)) {
                LoginServerRequest loginServerRequest = new LoginServerRequest();
                // The MD5 password fills both password arguments, and the time zone offset comes
                // from TimeZone.getRawOffset, which leaves out daylight saving.
                ServerRequestParams loginParams = LoginServerRequest.createServerRequestParams(username, md5UtfPassword, md5UtfPassword, "apk", null, TimeZoneUtil.createGmtOffsetString(false, false, TimeZone.getDefault().getRawOffset()));
                LoginServerRequest.addExtraAuthenticationInfo(loginParams, ((InitData)responseInit.getContent()).getAuthenticationInfo());

                ServerRequestResponse responseLogin = loginServerRequest.execute(loginParams);
                AppError error = responseLogin.getError();
                if (error == null) {
                    ((InitData)responseInit.getContent()).getAuthenticationInfo().setSession(((LoginInfo)responseLogin.getContent()).getSession());
                } else {
                    // A failed login marks the whole renewal as failed while keeping the init
                    // content.
                    responseInit.setError(error);
                }
            }
        }
        return responseInit;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return false;
    }

    /**
     * Builds a new map holding only the two credentials and hands it to setExtraData.
     */
    public static void addExtraLoginInfo(ServerRequestParams param, String username, String md5UtfPassword) {
        Map extraData = new HashMap();
        extraData.put(USER_NAME_EXTRA, username);
        extraData.put(MD5_UTF_PASSWORD_EXTRA, md5UtfPassword);
        param.setExtraData(extraData);
    }

    public static ServerRequestParams createServerRequestParams(String clientid, String api_c, String url_loc, String api_locale, String controller, String username, String md5UtfPassword) {
        ServerRequestParams params = ApiInitServerRequest.createServerRequestParams(clientid, api_c, url_loc, api_locale, controller);
        addExtraLoginInfo(params, username, md5UtfPassword);
        return params;
    }
}
