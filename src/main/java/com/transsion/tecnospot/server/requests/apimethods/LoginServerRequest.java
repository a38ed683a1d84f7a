/*
 * Defines the login request in two modes, chosen by constructor. The no-argument form targets
 * login_login and the String form targets passport_apk_login; both use POST with URGENT_PRIORITY
 * and identical other settings. Two static builders make the form fields: one takes account_sign
 * and account_variables, the other takes credentials, a token, a user id and a timezone. An
 * AuthenticationInfo placed in the params' extra data is preferred over the base class's. A
 * REDIRECT_LOGIN_ERROR_CODE status counts as success, and its session object yields a LoginInfo.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.LoginInfo;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginServerRequest extends ServerRequest {
  public static String LOGIN_API_ACCOUNT_METHOD = "passport_apk_login";
  private static String LOGIN_API_METHOD = "login_login";
  private static String ACCOUNT_SIGN_PARAMETER = "account_sign";
  private static String ACCOUNT_VARIABLES_PARAMETER = "account_variables";
  public static String USER_NAME_PARAMETER = "vb_login_username";
  public static String MD5_PASSWORD_PARAMETER = "vb_login_md5password";
  public static String MD5_PASSWORD_UTF_PARAMETER = "vb_login_md5password_utf";
  public static String PASSWORD_PARAMETER = "vb_login_password";
  public static String COOKIE_USER_PARAMETER = "cookieuser";
  public static String LOGIN_TOKEN = "vb_login_token";
  public static String LOGIN_USERID = "vb_login_userid";
  public static String LOGIN_UID = "vb_login_uid";
  public static String COOKIE_USER_VALUE = "true";
  
  private static final String DBSESSIONHASH_JSON_FIELD = "dbsessionhash";
  
  public static String SESSION_JSON_FIELD = "session";
  public static String USER_ID_JSON_FIELD = "userid";
  public static String TIMEZONE_JSON_FIELD = "timezone";
  public static String AUTHENTICATION_INFO_EXTRA = "AuthenticationInfo";
  public static String LOGIN_FROM = "login_apk";
  
  public LoginServerRequest() {
    // The arguments after the HTTP method go to the ServerRequest constructor, which defines their
    // meaning. Both constructors pass the same values, so the two differ only in the API method.
    super(LOGIN_API_METHOD, HTTPMethod.POST, 0, true, false, URGENT_PRIORITY, 10);
  }
  
  /**
   * Only the choice of this overload matters: it selects passport_apk_login instead of
   * login_login.
   */
  public LoginServerRequest(String account) {
    super(LOGIN_API_ACCOUNT_METHOD, HTTPMethod.POST, 0, true, false, URGENT_PRIORITY, 10);
  }
  
  /**
   * Calls setExtraData with a new map holding only the AuthenticationInfo under
   * AUTHENTICATION_INFO_EXTRA; getAuthenticationInfo reads it back from that key.
   */
  public static void addExtraAuthenticationInfo(ServerRequestParams requestParams,
                                                AuthenticationInfo authenticationInfo) {
    Map<String, Object> extraData = new HashMap<String, Object>();
    extraData.put(AUTHENTICATION_INFO_EXTRA, authenticationInfo);
    requestParams.setExtraData(extraData);
  }
  
  /**
   * Two-field form: account_sign, then account_variables, each taken as given from the caller.
   */
  public static ServerRequestParams createServerRequestParams(String account_sign,
                                                              String account_variables) {
    List nameValuePairs = new ArrayList();
    nameValuePairs
            .add(new BasicNameValuePair(ACCOUNT_SIGN_PARAMETER, account_sign));
    nameValuePairs
            .add(new BasicNameValuePair(ACCOUNT_VARIABLES_PARAMETER, account_variables));
    return new ServerRequestParams(null, nameValuePairs, null);
    
  }
  
  /**
   * Each argument maps to one field, with two additions. using_userid is sent twice, under both
   * vb_login_userid and vb_login_uid, and cookieuser is always true. The timezone goes under the
   * key held in TIMEZONE_JSON_FIELD.
   */
  public static ServerRequestParams createServerRequestParams(String userName,
                                                              String md5Password,
                                                              String password,
                                                              String using_token,
                                                              String using_userid,
                                                              String timezone) {
    List nameValuePairs = new ArrayList();
    nameValuePairs.add(new BasicNameValuePair(USER_NAME_PARAMETER, userName));
    nameValuePairs
            .add(new BasicNameValuePair(MD5_PASSWORD_PARAMETER, md5Password));
    nameValuePairs.add(new BasicNameValuePair(PASSWORD_PARAMETER, password));
    nameValuePairs.add(new BasicNameValuePair(COOKIE_USER_PARAMETER, COOKIE_USER_VALUE));
    nameValuePairs.add(new BasicNameValuePair(LOGIN_TOKEN, using_token));
    nameValuePairs.add(new BasicNameValuePair(LOGIN_USERID, using_userid));
    nameValuePairs.add(new BasicNameValuePair(LOGIN_UID, using_userid));
    nameValuePairs.add(new BasicNameValuePair(TIMEZONE_JSON_FIELD, timezone));
    
    return new ServerRequestParams(null, nameValuePairs, null);
  }
  
  @Override
  protected AuthenticationInfo getAuthenticationInfo(
          ServerRequestParams requestParams) {
    // Lookup order: first the value stored by addExtraAuthenticationInfo, then the base class's
    // result when there is no extra data or nothing under the key. A value of another type under
    // that key throws ClassCastException.
    AuthenticationInfo authenticationInfo = null;
    Map<String, Object> extraData = requestParams.getExtraData();
    if (extraData != null) {
      authenticationInfo = (AuthenticationInfo) extraData
              .get(AUTHENTICATION_INFO_EXTRA);
    }
    if (authenticationInfo == null) {
      authenticationInfo = super.getAuthenticationInfo(requestParams);
    }
    
    return authenticationInfo;
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    // Compared case-sensitively, unlike the Facebook login above, so a code that differs only in
    // case is not success; null gives false.
    return ErrorCodes.REDIRECT_LOGIN_ERROR_CODE.equals(errorCode);
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output,
                                              IHTTPRequest httpRequest) throws JSONException {
    LoginInfo loginInfo = new LoginInfo();
    
    // A missing or non-object session leaves LoginInfo at its defaults. A present session sets
    // both fields, using an empty string for any missing key.
    JSONObject session = output.optJSONObject(SESSION_JSON_FIELD);
    if (session != null) {
      loginInfo.setIdentifier(session.optString(USER_ID_JSON_FIELD, ""));
      loginInfo.setSession(session.optString(DBSESSIONHASH_JSON_FIELD, ""));
      
    }
    
    return new ServerRequestResponse<LoginInfo>(loginInfo, null);
    
  }
}
