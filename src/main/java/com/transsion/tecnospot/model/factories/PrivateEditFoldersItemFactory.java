/*
 * Builds one folder bean from a JSON object holding folderid, foldername and foldertotal; the
 * edit-folders response factory calls it once for each entry.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PrivateEditFoldersItem;

import org.json.JSONObject;

public class PrivateEditFoldersItemFactory implements ModelFactory {
	private static final String FOLDERID_JSON_FIELD = "folderid";
	private static final String FOLDERNAME_JSON_FIELD = "foldername";
	private static final String FOLDERTOTAL_JSON_FIELD = "foldertotal";
	private static PrivateEditFoldersItemFactory factory = new PrivateEditFoldersItemFactory();
	
	public static PrivateEditFoldersItemFactory getFactory(){
		return factory;
	}
	
	@Override
	public PrivateEditFoldersItem create(JSONObject json) {
		PrivateEditFoldersItem item = new PrivateEditFoldersItem();
		// Each setter runs only when the key exists with a non-null value, so absent keys leave
		// the bean's own defaults instead of optInt's 0 or optString's empty string.
		if (!json.isNull(FOLDERID_JSON_FIELD)) {
			item.setFolderid(json.optInt(FOLDERID_JSON_FIELD));
		}
		if (!json.isNull(FOLDERNAME_JSON_FIELD)) {
			item.setFoldername(json.optString(FOLDERNAME_JSON_FIELD));
		}
		if (!json.isNull(FOLDERTOTAL_JSON_FIELD)) {
			item.setFoldertotal(json.optInt(FOLDERTOTAL_JSON_FIELD));
		}
		return item;
	}

}
