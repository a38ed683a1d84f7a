/*
 * Defines the login_logout request, sent by GET with no form pairs and DEFAULT_PRIORITY. The
 * status cookieclear counts as success. The reply's session object is then read into a LoginInfo,
 * whose identifier is the apiaccesstoken and whose session is the dbsessionhash.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.LoginInfo;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutServerRequest extends ServerRequest {
  
  private static final HTTPMethod REQUEST_HTTP_METHOD = HTTPMethod.GET;
  private static final boolean NO_RESPONSE_SIGNATURE_REQUIRED = false;
  private static final String LOGOUT_API_METHOD_TEMPLATE = "login_logout";
  
  private static final String DBSESSIONHASH_JSON_FIELD = "dbsessionhash";
  private static String SESSION_JSON_FIELD = "session";
  /**
   * Typed Object, so isSuccessErrorCode uses Object.equals on this constant: matching is
   * case-sensitive, and a null code gives false.
   */
  private static final Object COOKIE_CLEAR_ERROR_CODE = "cookieclear";
  
  private static final String API_ACCESSTOKEN_JSON_FIELD = "apiaccesstoken";
  
  public LogoutServerRequest() {
    super(LOGOUT_API_METHOD_TEMPLATE, REQUEST_HTTP_METHOD, 0, true, false,
            DEFAULT_PRIORITY, 10);
    
  }
  
  public static ServerRequestParams createServerRequestParams() {
    // Passes null rather than an empty list as the pair list.
    List nameValuePairs = null;
    
    return new ServerRequestParams(null, nameValuePairs, null);
    
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    
    return COOKIE_CLEAR_ERROR_CODE.equals(errorCode);
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output,
                                              IHTTPRequest httpRequest) throws JSONException {
    
    LoginInfo loginInfo = new LoginInfo();
    
    // getJSONObject and getString throw JSONException when a key is missing or has the wrong type.
    // So a reply without session, apiaccesstoken or dbsessionhash fails the parse instead of
    // yielding defaults.
    JSONObject session = output.getJSONObject(SESSION_JSON_FIELD);
    if (session != null) {
      loginInfo.setIdentifier(session.getString(API_ACCESSTOKEN_JSON_FIELD));
      loginInfo.setSession(session.getString(DBSESSIONHASH_JSON_FIELD));
      
    }
    return new ServerRequestResponse<LoginInfo>(loginInfo, null);
    
  }
  
}
