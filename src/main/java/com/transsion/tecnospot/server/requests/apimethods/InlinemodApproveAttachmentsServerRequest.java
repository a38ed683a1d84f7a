/*
 * Approves attachments through the inline moderation method by POST, building on
 * InlinemodPostServerRequest. Success is signalled only by the approved-attachments redirect code,
 * never by a null code, and parseOutput then returns true without reading the reply.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InlinemodApproveAttachmentsServerRequest extends InlinemodPostServerRequest {

    private static final String API_METHOD = "inlinemod_approveattachments";

    public InlinemodApproveAttachmentsServerRequest() {
        super(API_METHOD, ServerRequest.HTTPMethod.POST);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // equalsIgnoreCase returns false for a null argument, so a reply without an error code is
        // not a success.
        return ErrorCodes.REDIRECT_INLINE_APPROVEDATTACHMENTS_ERROR_CODE.equalsIgnoreCase(errorCode);
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject serverOutput, IHTTPRequest httpRequest) throws JSONException {
        return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
    }
}
