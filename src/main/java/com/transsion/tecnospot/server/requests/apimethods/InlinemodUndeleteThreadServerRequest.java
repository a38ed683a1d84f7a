/*
 * Sends the inlinemod_undeletethread call by POST through the InlinemodThreadServerRequest base.
 * The REDIRECT_INLINE_UNDELETED status counts as success, and the reply body is never read, so the
 * result is always TRUE.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodUndeleteThreadServerRequest extends InlinemodThreadServerRequest {
  
  private static final String API_METHOD = "inlinemod_undeletethread";
  
  public InlinemodUndeleteThreadServerRequest() {
    super(API_METHOD, HTTPMethod.POST);
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    // Compared ignoring case; any other code, or null, returns false.
    return ErrorCodes.REDIRECT_INLINE_UNDELETED_ERROR_CODE.equalsIgnoreCase(errorCode);
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest httpRequest) throws JSONException {
    // The output is not inspected; reaching this method is treated as enough to report TRUE.
    return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
  }
  
}
