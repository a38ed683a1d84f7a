/*
 * Builds a NewTopData holding four content lists, all, thread, article and blog. Each list is
 * converted item by item with BasicContentItemFactory through JsonUtil.optModelObjectList, and a
 * null input gives null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.NewTopData;

import org.json.JSONObject;

public class NewTopDataFactory implements ModelFactory {
	
	private static NewTopDataFactory factory = new NewTopDataFactory();
	
	private final static String ALL_JSON_FIELD = "all";
	private final static String THREADS_JSON_FIELD = "thread";
	private final static String ARTICLES_JSON_FIELD = "article";
	private final static String BLOGS_JSON_FIELD = "blog";
	
	public static NewTopDataFactory getFactory() {
		return factory;
	}
	
	@Override
	public NewTopData create(JSONObject jsonObject) {
		NewTopData newTopData = null;
		
		if (jsonObject != null) {
			newTopData = new NewTopData();
			
			if (!jsonObject.isNull(ALL_JSON_FIELD)) {
				// Each list accepts an array or a single object. Non-object entries and null
				// factory results are dropped, and a key that is missing or null leaves its list
				// unset.
				newTopData.setAll(JsonUtil.optModelObjectList(jsonObject.opt(ALL_JSON_FIELD), BasicContentItemFactory.getFactory()));				
			}
			
			if (!jsonObject.isNull(ARTICLES_JSON_FIELD)) {
				newTopData.setArticles(JsonUtil.optModelObjectList(jsonObject.opt(ARTICLES_JSON_FIELD), BasicContentItemFactory.getFactory()));				
			}
			
			if (!jsonObject.isNull(BLOGS_JSON_FIELD)) {
				newTopData.setBlogs(JsonUtil.optModelObjectList(jsonObject.opt(BLOGS_JSON_FIELD), BasicContentItemFactory.getFactory()));				
			}
			
			if (!jsonObject.isNull(THREADS_JSON_FIELD)) {
				newTopData.setThreads(JsonUtil.optModelObjectList(jsonObject.opt(THREADS_JSON_FIELD), BasicContentItemFactory.getFactory()));				
			}
		}
		
		return newTopData;
	}
}
