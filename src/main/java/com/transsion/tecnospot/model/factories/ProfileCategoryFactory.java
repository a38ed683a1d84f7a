/*
 * Creates profile categories from three reply shapes. create reads a category object whose fields
 * go through ProfileFieldFactory, createIMCategory turns every key of an object into a field, and
 * createStatisticsCategory picks album and picture counts out of html.block_data. Each returns
 * null for a null input and otherwise a category, possibly with no fields.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ProfileCategory;
import com.transsion.tecnospot.model.beans.ProfileField;

import java.util.Iterator;

import org.json.JSONObject;

public class ProfileCategoryFactory implements ModelFactory {
	private static final String TAG = "ProfileCategoryFactory";
	
	private static final String CATEGORY_JSON_FIELD = "category";
	private static final String FIELDS_JSON_FIELD = "fields";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String HTML_JSON_FIELD = "html";
	private static final String BLOCK_DATA_JSON_FIELD = "block_data";
	private static final String ALBUMCOUNT_JSON_FIELD = "albumcount";
	private static final String PICTURECOUNT_JSON_FIELD = "picturecount";
	
	private static final String IM_CATEGORY_NAME = "IM";
	private static final String STATISTICS_CATEGORY_NAME = "Statistics";
	private static final String ALBUMS_PROFILE_FIELD_NAME = "Albums";
	private static final String PICTURES_PROFILE_FIELD_NAME = "Pictures";
	
	private static ProfileCategoryFactory factory = new ProfileCategoryFactory();
	
	public static ProfileCategoryFactory getFactory(){
		return factory;
	}

	@Override
	public ProfileCategory create(JSONObject json) {
		ProfileCategory profilecategory;
		if (json != null) {
			profilecategory = new ProfileCategory();
			if (!json.isNull(CATEGORY_JSON_FIELD)) {
				JSONObject subJson = json.optJSONObject(CATEGORY_JSON_FIELD);
				if (subJson != null) {
					if (!subJson.isNull(FIELDS_JSON_FIELD)) {
						// Fields and title are set independently, so a category can end up with a
						// title and no field list, or the reverse.
						profilecategory.setFields(JsonUtil.optModelObjectList(subJson.opt(FIELDS_JSON_FIELD), ProfileFieldFactory.getFactory()));
					}
					if (!subJson.isNull(TITLE_JSON_FIELD)) {
						profilecategory.setTitle(subJson.optString(TITLE_JSON_FIELD));
					}
				}
			}
		}else{
			profilecategory = null;
		}
		return profilecategory;
	}
	
	/**
	 * Each key becomes one field named by the key, with the optString form of its value; e.g.
	 * {"a":"x","b":5} gives fields a = "x" and b = "5", in the order the key iterator returns
	 * them.
	 */
	public ProfileCategory createIMCategory(JSONObject json){
		if (json != null) {
			ProfileCategory profilecategory = new ProfileCategory(IM_CATEGORY_NAME);
			Iterator<String> it = json.keys();
			while(it.hasNext()){
				String key = it.next();
				ProfileField profileField = new ProfileField(key,json.optString(key));
				profilecategory.addField(profileField);
			}
			return profilecategory;
		}
		return null;
	}
	
	public ProfileCategory createStatisticsCategory(JSONObject json){
		ProfileCategory profilecategory;
		if (json != null) {
			profilecategory = new ProfileCategory(STATISTICS_CATEGORY_NAME);
			// Unlike the HTML key the other response factories read, this reply's key is lowercase
			// html.
			if (!json.isNull(HTML_JSON_FIELD)) {
				JSONObject subJson = json.optJSONObject(HTML_JSON_FIELD);
				if (subJson != null && !subJson.isNull(BLOCK_DATA_JSON_FIELD)) {
					JSONObject subsubJson = subJson.optJSONObject(BLOCK_DATA_JSON_FIELD);
					if (subsubJson != null) {
						// Each count is added only when present, so
						// {"html":{"block_data":{"albumcount":3}}} yields a Statistics category
						// with one field, Albums = "3".
						if (!subsubJson.isNull(ALBUMCOUNT_JSON_FIELD)) {
							ProfileField field = new ProfileField(ALBUMS_PROFILE_FIELD_NAME, subsubJson.optString(ALBUMCOUNT_JSON_FIELD));
							profilecategory.addField(field);
						}
						if (!subsubJson.isNull(PICTURECOUNT_JSON_FIELD)) {
							ProfileField field = new ProfileField(PICTURES_PROFILE_FIELD_NAME, subsubJson.optString(PICTURECOUNT_JSON_FIELD));
							profilecategory.addField(field);
						}
					}
				}
			}
		}else{
			profilecategory = null;
		}
		return profilecategory;
	}

}
