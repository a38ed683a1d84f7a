/*
 * Reads the reply for viewing one private message. The post body from HTML.postbit goes through
 * PostFactory, and the id, title, recipients and sender name come from HTML.pm.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PrivateShowPMResponse;

import org.json.JSONObject;

public class PrivateShowPMResponseFactory implements ModelFactory {
	
	private static final String RESPONSE_JSON_FIELD= "response";
	private static final String HTML_JSON_FIELD = "HTML";
	private static final String POSTBIT_JSON_FIELD = "postbit";
	private static final String PM_JSON_FIELD = "pm";
	private static final String PMID_JSON_FIELD = "pmid";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String FROMUSERNAME_JSON_FIELD = "fromusername";
	private static final String RECIPIENTS_JSON_FIELD = "recipients";

	private static PrivateShowPMResponseFactory factory = new PrivateShowPMResponseFactory();

	public static PrivateShowPMResponseFactory getFactory() {
		return factory;
	}

	@Override
	public PrivateShowPMResponse create(JSONObject json) {
		PrivateShowPMResponse p = new PrivateShowPMResponse();

		// Both response and HTML are required to be objects here; unlike postbit and pm, they are
		// not checked before use.
		JSONObject response = json.optJSONObject(RESPONSE_JSON_FIELD);
		JSONObject html = response.optJSONObject(HTML_JSON_FIELD);
		JSONObject postbit = html.optJSONObject(POSTBIT_JSON_FIELD);

		// postbit and pm are independent: either can be missing and the other is still read.
		if (postbit != null) {
			p.setBody(PostFactory.getFactory().create(postbit));
		}
		JSONObject pm = html.optJSONObject(PM_JSON_FIELD);
		if (pm != null) {
			p.setPmid(pm.optInt(PMID_JSON_FIELD));
			p.setTitle(pm.optString(TITLE_JSON_FIELD));
			// recipients is kept as a single string, not parsed into a list.
			p.setRecipients(pm.optString(RECIPIENTS_JSON_FIELD));
			p.setFromusername(pm.optString(FROMUSERNAME_JSON_FIELD));
		}
		return p;
	}

}
