/*
 * Sends the inlinemod_undeleteposts call by POST through the InlinemodPostServerRequest base. One
 * redirect status code counts as success, and the reply body is never read, so the result is
 * always TRUE.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodUndeletePostServerRequest extends InlinemodPostServerRequest {
  
  private static final String API_METHOD = "inlinemod_undeleteposts";
  
  public InlinemodUndeletePostServerRequest() {
    super(API_METHOD, HTTPMethod.POST);
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    // Matched ignoring case; a null code gives false, since equalsIgnoreCase(null) is false.
    return ErrorCodes.REDIRECT_INLINE_UNDELETEPOSTS_ERROR_CODE.equalsIgnoreCase(errorCode);
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest httpRequest) throws JSONException {
    // The JSON output is ignored, so any reply that reaches this method produces TRUE with a null
    // second argument.
    return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
  }
}
