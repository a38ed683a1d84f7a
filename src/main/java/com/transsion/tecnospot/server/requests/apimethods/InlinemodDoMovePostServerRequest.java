package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;

public class InlinemodDoMovePostServerRequest extends InlinemodDoPostserverRequest {
	
	private static final String API_METHOD = "inlinemod_domoveposts";
	

	public InlinemodDoMovePostServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// A move succeeds only on the moved-posts redirect code, matched ignoring case.
		return ErrorCodes.REDIRECT_INLINE_MOVEDPOSTS_ERROR_CODE.equalsIgnoreCase(errorCode);
	}

}
