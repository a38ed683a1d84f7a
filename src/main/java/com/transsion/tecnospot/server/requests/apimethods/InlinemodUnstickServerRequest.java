/*
 * Sends the inlinemod_unstick call by POST through the InlinemodThreadServerRequest base. The
 * REDIRECT_INLINE_UNSTUCK status counts as success, and the result is a fixed TRUE that does not
 * depend on the reply body.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodUnstickServerRequest extends InlinemodThreadServerRequest {
  private static final String API_METHOD = "inlinemod_unstick";
  
  public InlinemodUnstickServerRequest() {
    super(API_METHOD, HTTPMethod.POST);
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    // Case-insensitive match; a null or different code returns false.
    return ErrorCodes.REDIRECT_INLINE_UNSTUCK_ERROR_CODE.equalsIgnoreCase(errorCode);
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest httpRequest) throws JSONException {
    return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
  }
}
