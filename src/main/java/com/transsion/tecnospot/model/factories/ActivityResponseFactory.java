/*
 * Turns an activity-stream JSON reply into an ActivityResponse through one shared instance. create
 * reads the "response" object for the activity list, whose items ActivityItemFactory builds
 * through JsonUtil, and for the total count under "actdata". It then reads the "show" object for
 * four display flags. A setter runs only when its key is present and not JSON null, so absent keys
 * leave the bean's own defaults in place.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ActivityResponse;

import org.json.JSONObject;

public class ActivityResponseFactory implements ModelFactory {
	private static final String AS_BLOG_JSON_FIELD = "as_blog";
	private static final String AS_CMS_JSON_FIELD = "as_cms";
	private static final String AS_SOCIALGROUP_JSON_FIELD = "as_socialgroup";
	private static final String SHOW_JSON_FIELD = "show";
	private static final String FILTERBAR_JSON_FIELD = "filterbar";
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String ACTIVITYBITS_JSON_FIELD = "activitybits";

	/**
	 * The factory holds no state of its own, so this one instance serves every caller.
	 */
	private static ActivityResponseFactory factory = new ActivityResponseFactory();

	public static ActivityResponseFactory getFactory() {
		return factory;
	}

	@Override
	public ActivityResponse create(JSONObject obj){
		// A null input gives null rather than an empty ActivityResponse.
		if(obj == null){
			return null;
		}
		ActivityResponse ret = new ActivityResponse();
		if (!obj.isNull(RESPONSE_JSON_FIELD)) {
			// optJSONObject returns null when "response" holds something other than an object,
			// such as an array or a string, so each use below checks for null.
			JSONObject response = obj.optJSONObject(RESPONSE_JSON_FIELD);
			if(response != null &&!response.isNull(ACTIVITYBITS_JSON_FIELD)){
				Object activities = response.opt(ACTIVITYBITS_JSON_FIELD);
				ret.setActivities(JsonUtil.optModelObjectList(activities, ActivityItemFactory.getFactory()));
			}
			if (response != null && !response.isNull("actdata")) {
				JSONObject actdata = response.optJSONObject("actdata");
				if (actdata != null && !actdata.isNull("totalcount")) {
					// optInt coerces numeric strings, so "totalcount": "42" and "totalcount": 42
					// both store 42.
					int totalcount = actdata.optInt("totalcount");
					ret.setTotalCount(totalcount);
				}
			}
		}
		if (!obj.isNull(SHOW_JSON_FIELD)) {
			JSONObject show = obj.optJSONObject(SHOW_JSON_FIELD);
			if (!show.isNull(AS_BLOG_JSON_FIELD)) {
				// Only the value 1 counts as true: "as_blog": 1 gives true, while 0 or 2 give
				// false. The same rule applies to the three flags below.
				ret.setAsBlog(show.optInt(AS_BLOG_JSON_FIELD) == 1);
			}
			if (!show.isNull(AS_CMS_JSON_FIELD)) {
				ret.setAsCms(show.optInt(AS_CMS_JSON_FIELD) == 1);
			}
			if (!show.isNull(AS_SOCIALGROUP_JSON_FIELD)) {
				ret.setAsSocialGroup(show.optInt(AS_SOCIALGROUP_JSON_FIELD) == 1);
			}
			if (!show.isNull(FILTERBAR_JSON_FIELD)) {
				ret.setShowFilterBar(show.optInt(FILTERBAR_JSON_FIELD) == 1);
			}
		}
		return ret;
	}

}
