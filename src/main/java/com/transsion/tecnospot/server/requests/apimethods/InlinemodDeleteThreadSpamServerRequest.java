/*
 * Runs a two-step spam deletion: it first marks threads as spam through
 * InlinemodSpamThreadServerRequest, and only if that step yields true does it send the delete-spam
 * request for the ids kept in the params' extra data.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

public class InlinemodDeleteThreadSpamServerRequest extends ServerRequest {
	
	public InlinemodDeleteThreadSpamServerRequest() {
		super("", HTTPMethod.POST);
	}

	@Override
	public ServerRequestResponse execute(ServerRequestParams params) throws Exception {
		InlinemodSpamThreadServerRequest inlinemodSpamThreadServerRequest = new InlinemodSpamThreadServerRequest();
		ServerRequestResponse response = inlinemodSpamThreadServerRequest.execute(params);
		Boolean spammed = (Boolean) response.getContent();
		
		// Null or false content returns the spam step's own response unchanged, and no delete is
		// sent.
		if (spammed!=null && spammed==true) {
			InlinemodDoDeleteSpamServerRequest inlinemodDoDeleteSpamServerRequest = new InlinemodDoDeleteSpamServerRequest();
			// The ids come from the "ids" extra-data key that addParamsAsExtraInfo writes, and the
			// spam type sent is "thread".
			return inlinemodDoDeleteSpamServerRequest.execute(InlinemodDoDeleteSpamServerRequest.createServerRequestParams(params.getExtraData(), "thread"));
		} else {
			return response;
		}
	}

	/**
	 * Returns false for every code, so this class itself accepts no error code as success.
	 */
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return false;
	}

}
