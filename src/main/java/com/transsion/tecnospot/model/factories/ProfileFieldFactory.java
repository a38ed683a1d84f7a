/*
 * Maps one profilefield object to a ProfileField whose id, title and value are kept as strings;
 * ProfileCategoryFactory passes this factory to JsonUtil.optModelObjectList for a category's
 * fields.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ProfileField;

import org.json.JSONObject;

public class ProfileFieldFactory implements ModelFactory {
	private static final String PROFILEFIELD_JSON_FIELD = "profilefield";
	private static final String PROFILEFIELDID_JSON_FIELD = "profilefieldid";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String VALUE_JSON_FIELD = "value";
	
	private static ProfileFieldFactory factory = new ProfileFieldFactory();
	
	public static ProfileFieldFactory getFactory(){
		return factory;
	}

	@Override
	public ProfileField create(JSONObject json) {
		ProfileField profilefield;
		// A null input returns null, while an input without a profilefield object still returns an
		// empty ProfileField.
		if (json != null) {
			profilefield = new ProfileField();
			if (!json.isNull(PROFILEFIELD_JSON_FIELD)) {
				JSONObject subJson = json.optJSONObject(PROFILEFIELD_JSON_FIELD);
				if (subJson != null) {
					// Each setter is skipped for missing or null keys, leaving that property at
					// the bean's default; numeric ids arrive in their string form through
					// optString.
					if (!subJson.isNull(PROFILEFIELDID_JSON_FIELD)) {
						profilefield.setProfilefieldid(subJson.optString(PROFILEFIELDID_JSON_FIELD));
					}
					if (!subJson.isNull(TITLE_JSON_FIELD)) {
						profilefield.setTitle(subJson.optString(TITLE_JSON_FIELD));
					}
					if (!subJson.isNull(VALUE_JSON_FIELD)) {
						profilefield.setValue(subJson.optString(VALUE_JSON_FIELD));
					}
				}
			}
		}else{
			profilefield = null;
		}
		return profilefield;
	}

}
