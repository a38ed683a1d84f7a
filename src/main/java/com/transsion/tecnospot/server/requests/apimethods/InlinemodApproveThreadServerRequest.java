/*
 * Approves threads through the inline moderation method by POST, building on
 * InlinemodThreadServerRequest. Only the approved-threads redirect code counts as success, after
 * which parseOutput returns true without reading the reply.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodApproveThreadServerRequest extends InlinemodThreadServerRequest {

    private static final String API_METHOD = "inlinemod_approvethread";

    public InlinemodApproveThreadServerRequest() {
        super(API_METHOD, ServerRequest.HTTPMethod.POST);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // equalsIgnoreCase returns false for a null argument, so a reply without an error code is
        // not a success.
        return ErrorCodes.REDIRECT_INLINE_APPROVEDTHREADS_ERROR_CODE.equalsIgnoreCase(errorCode);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {
        return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
    }
}
