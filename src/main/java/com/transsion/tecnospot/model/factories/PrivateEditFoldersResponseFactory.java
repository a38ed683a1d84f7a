/*
 * Turns an edit-folders reply into a response bean by walking response, then HTML, then
 * editfolderbits, and handing each entry to the shared PrivateEditFoldersItemFactory. The folder
 * list is attached only when both the response and HTML objects are present.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PrivateEditFoldersItem;
import com.transsion.tecnospot.model.beans.PrivateEditFoldersResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrivateEditFoldersResponseFactory implements ModelFactory {
	private static PrivateEditFoldersResponseFactory factory = new PrivateEditFoldersResponseFactory();
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String HTML_JSON_FIELD = "HTML";
	private static final String EDITFOLDERBITS_JSON_FIELD = "editfolderbits";
	
	public static PrivateEditFoldersResponseFactory getFactory(){
		return factory;
	}
	
	@Override
	public PrivateEditFoldersResponse create(JSONObject json) {
		PrivateEditFoldersResponse response = new PrivateEditFoldersResponse();
		if (!json.isNull(RESPONSE_JSON_FIELD)) {
			JSONObject subJson = json.optJSONObject(RESPONSE_JSON_FIELD);
			if (!subJson.isNull(HTML_JSON_FIELD)) {
				JSONObject subsubJson = subJson.optJSONObject(HTML_JSON_FIELD);
				// The list is created before the editfolderbits check, so an HTML object without
				// that key still yields an empty list rather than none.
				List<PrivateEditFoldersItem> editFoldersitems = new ArrayList<PrivateEditFoldersItem>();
				if (!subsubJson.isNull(EDITFOLDERBITS_JSON_FIELD)) {
					List<JSONObject> edititems = JsonUtil.optJSONArray(subsubJson.opt(EDITFOLDERBITS_JSON_FIELD));
					// Entries keep the order in which JsonUtil.optJSONArray returns them.
					for (JSONObject _json : edititems) {
						PrivateEditFoldersItem item = PrivateEditFoldersItemFactory.getFactory().create(_json);
						editFoldersitems.add(item);
					}
				}
				response.setEditfoldersitem(editFoldersitems);
			}
		}
		return response;
	}
}
