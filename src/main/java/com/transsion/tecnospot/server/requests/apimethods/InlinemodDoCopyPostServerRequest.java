/*
 * Copies posts via "inlinemod_docopyposts", using the shared destination, post-id, title and type
 * parameters of InlinemodDoPostserverRequest; only the copied-posts redirect code counts as
 * success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.server.requests.ServerRequest;

public class InlinemodDoCopyPostServerRequest extends InlinemodDoPostserverRequest {
	
	private static final String API_METHOD = "inlinemod_docopyposts";
	

	public InlinemodDoCopyPostServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return ErrorCodes.REDIRECT_INLINE_COPIEDPOSTS_ERROR_CODE.equalsIgnoreCase(errorCode);
	}

}
