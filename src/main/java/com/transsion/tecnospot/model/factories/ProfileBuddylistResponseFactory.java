/*
 * Builds the buddy-list response from response.HTML, converting the buddylist and incominglist
 * values into friend lists with JsonUtil.optModelObjectList and the shared FriendFactory. A null
 * input returns null, while a present input always yields a bean even if nothing inside it
 * matched.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ProfileBuddylistResponse;

import org.json.JSONObject;

public class ProfileBuddylistResponseFactory implements ModelFactory {
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String HTML_JSON_FIELD = "HTML";
	private static final String BUDDYLIST_JSON_FIELD = "buddylist";
	private static final String INCOMINGLIST_JSON_FIELD = "incominglist";

	private static ProfileBuddylistResponseFactory factory = new ProfileBuddylistResponseFactory();

	public static ProfileBuddylistResponseFactory getFactory() {
		return factory;
	}

	@Override
	public ProfileBuddylistResponse create(JSONObject json) {
		ProfileBuddylistResponse profilebuddylistresponse;
		if (json != null) {
			profilebuddylistresponse = new ProfileBuddylistResponse();
			if (!json.isNull(RESPONSE_JSON_FIELD)) {
				JSONObject subJson = json.optJSONObject(RESPONSE_JSON_FIELD);
				// optJSONObject returns null when the value is not an object, hence the extra null
				// checks after each isNull.
				if (subJson != null && !subJson.isNull(HTML_JSON_FIELD)) {
					JSONObject subsubJson = subJson
							.optJSONObject(HTML_JSON_FIELD);
					if (subsubJson != null) {
						// The two lists are independent; a missing or null key leaves that list
						// unset and does not affect the other.
						if (!subsubJson.isNull(BUDDYLIST_JSON_FIELD)) {
							profilebuddylistresponse.setBuddylist(JsonUtil
									.optModelObjectList(
											subsubJson
													.opt(BUDDYLIST_JSON_FIELD),
											FriendFactory.getFactory()));
						}
						if (!subsubJson.isNull(INCOMINGLIST_JSON_FIELD)) {
							profilebuddylistresponse.setIncominglist(JsonUtil
									.optModelObjectList(
											subsubJson
													.opt(INCOMINGLIST_JSON_FIELD),
											FriendFactory.getFactory()));
						}
					}
				}
			}
		} else {
			profilebuddylistresponse = null;
		}
		return profilebuddylistresponse;
	}

}
