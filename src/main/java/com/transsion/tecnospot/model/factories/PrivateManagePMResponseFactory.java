/*
 * Reads the messageids value of a message-management reply into a response bean; the static
 * instance is shared through getFactory.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PrivateManagePMResponse;

import org.json.JSONObject;

public class PrivateManagePMResponseFactory implements ModelFactory {
	private static final String MESSAGEIDS_JSON_FIELD = "messageids";
	private static PrivateManagePMResponseFactory factory = new PrivateManagePMResponseFactory();

	@Override
	public PrivateManagePMResponse create(JSONObject json){
		PrivateManagePMResponse p = new PrivateManagePMResponse();
		// optString gives an empty string when the key is missing, so the setter is always called
		// with a non-null value.
		p.setMessageids(json.optString(MESSAGEIDS_JSON_FIELD));
		return p;
	}
	
	public static PrivateManagePMResponseFactory getFactory()
	{
		return factory;
	}
	
}
