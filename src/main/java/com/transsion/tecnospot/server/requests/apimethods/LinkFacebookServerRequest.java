/*
 * Builds and handles the register_fbconnect call, sent by POST. createServerRequestParams packs
 * link=1 together with the caller's Facebook user id, name and signed request as form pairs.
 * Success is decided by one status code, and the reply body is reduced to a TRUE result.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkFacebookServerRequest extends ServerRequest {
  
  private static final String API_METHOD = "register_fbconnect";
  
  private static final String PARAM_SIGNED_REQUEST = "signed_request";
  private static final String PARAM_FBUSERID = "fbuserid";
  private static final String PARAM_FBNAME = "fbname";
  private static final String PARAM_LINK = "link";
  
  public LinkFacebookServerRequest() {
    super(API_METHOD, HTTPMethod.POST);
  }
  
  /**
   * Each caller value becomes one pair. The raw List holds BasicNameValuePair entries in the order
   * they are added, with link fixed to 1 ahead of the caller's values.
   */
  public static ServerRequestParams createServerRequestParams(String fbUserId, String fbName, String signedRequest) {
    
    List nameValuePairs = new ArrayList();
    
    nameValuePairs.add(new BasicNameValuePair(PARAM_LINK, "1"));
    nameValuePairs.add(new BasicNameValuePair(PARAM_FBUSERID, fbUserId));
    nameValuePairs.add(new BasicNameValuePair(PARAM_FBNAME, fbName));
    nameValuePairs.add(new BasicNameValuePair(PARAM_SIGNED_REQUEST, signedRequest));
    
    // Only the middle slot of ServerRequestParams gets a value; the first and third are passed as
    // null.
    return new ServerRequestParams(null, nameValuePairs, null);
    
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    
    // The REDIRECT_UPDATETHANKS code, matched ignoring case, is the one accepted here; any other
    // code, or null, returns false.
    return ErrorCodes.REDIRECT_UPDATETHANKS.equalsIgnoreCase(errorCode);
    
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest httpRequest) throws JSONException {
    
    //as for now we don't care about response of this request we'll just return a true value if we are here..
    return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
    
  }
  
}
