/*
 * Sends a signed request to login_facebook by POST and turns the JSON reply into a
 * LoginFacebookResponse. The session object supplies the user id and session hash. The user name
 * is taken from the second entry of the response's errormessage array. The
 * REDIRECT_LOGIN_ERROR_CODE status, matched ignoring case, counts as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.LoginFacebookResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFacebookServerRequest extends ServerRequest {
  
  private static final String API_METHOD = "login_facebook";
  
  private static final String SESSION_JSON_FIELD = "session";
  private static final String USERID_JSON_FIELD = "userid";
  private static final String DBSESSIONHASH_JSON_FIELD = "dbsessionhash";
  private static final String ERRORMESSAGE_JSON_FIELD = "errormessage";
  
  private static final String PARAM_SIGNED_REQUEST = "signed_request";
  
  /**
   * Index 1 picks the second element of errormessage; JSONArray.optString returns an empty string
   * when the array is shorter than that.
   */
  private static final int USERNAME_JSON_FIELD_INDEX = 1;
  
  public LoginFacebookServerRequest() {
    super(API_METHOD, HTTPMethod.POST);
  }
  
  public static ServerRequestParams createServerRequestParams(String signedRequest) {
    
    List nameValuePairs = new ArrayList();
    
    nameValuePairs.add(new BasicNameValuePair(PARAM_SIGNED_REQUEST, signedRequest));
    
    return new ServerRequestParams(null, nameValuePairs, null);
    
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    
    return ErrorCodes.REDIRECT_LOGIN_ERROR_CODE.equalsIgnoreCase(errorCode);
    
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest httpRequest) throws JSONException {
    LoginFacebookResponse result = new LoginFacebookResponse();
    
    //parsing session info
    if (!output.isNull(SESSION_JSON_FIELD)) {
      
      JSONObject session = output.optJSONObject(SESSION_JSON_FIELD);
      
      // Each field is set only when its key is present and not JSON null, so an absent value
      // leaves the bean's default in place.
      if (!session.isNull(USERID_JSON_FIELD)) {
        result.setUserid(session.optString(USERID_JSON_FIELD));
      }
      
      if (!session.isNull(DBSESSIONHASH_JSON_FIELD)) {
        result.setSessionhash(session.optString(DBSESSIONHASH_JSON_FIELD));
      }
    }
    
    //parsing username info
    if (!output.isNull(RESPONSE_JSON_FIELD)) {
      JSONObject response = output.optJSONObject(RESPONSE_JSON_FIELD);
      
      if (!response.isNull(ERRORMESSAGE_JSON_FIELD)) {
        JSONArray errorMessages = response.optJSONArray(ERRORMESSAGE_JSON_FIELD);
        
        // For example, an errormessage of ["code", "someuser"] sets the user name to someuser.
        result.setUsername(errorMessages.optString(USERNAME_JSON_FIELD_INDEX));
      }
    }
    
    return new ServerRequestResponse<LoginFacebookResponse>(result, null);
    
  }
}
