/*
 * Turns one member JSON object into a MemberInfo by copying each recognised key that is present
 * and non-null. A null input yields null. Other factories reuse it through the shared instance
 * from getFactory, as MemberResponseFactory does for its prepared block.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.MemberInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberInfoFactory implements ModelFactory {
	
	private static MemberInfoFactory factory = new MemberInfoFactory();	
	
	private static final String CANBEFRIEND_JSON_FIELD = "canbefriend";
	private static final String AVATARURL_JSON_FIELD = "avatarurl";
	private static final String MEDALURL_JSON_FIELD = "medalurl";
	private static final String CREDIT_JSON_FIELD = "credit";
	private static final String PROFILEPICURL_JSON_FIELD = "profilepicurl";
	private static final String USERID_JSON_FIELD = "userid";
	private static final String LEVEL_JSON_FIELD = "level";
	private static final String UNREADCOUNT_JSON_FIELD = "unreadCount";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String USERTITLE_JSON_FIELD = "usertitle";
	private static final String UID_JSON_FIELD = "uid";
	
	public static MemberInfoFactory getFactory() {
		return factory;
	}
	
	@Override
	public MemberInfo create(JSONObject jsonObject) {
		// Stays null when no JSON is given, so callers must handle a null result.
		MemberInfo memberInfo = null;
		
		if (jsonObject != null) {
			memberInfo = new MemberInfo();
			
			if (!jsonObject.isNull(AVATARURL_JSON_FIELD)) {
				memberInfo.setAvatarurl(jsonObject.optString(AVATARURL_JSON_FIELD));
			}
			
			if (!jsonObject.isNull(CANBEFRIEND_JSON_FIELD)) {
				// optBoolean treats false, "false" in any case, "0" and numeric 0 as false, and
				// the matching true forms as true, so "canbefriend": "1" yields true.
				memberInfo.setCanbefriend(JsonUtil.optBoolean(jsonObject, CANBEFRIEND_JSON_FIELD));
			}
			
			if (!jsonObject.isNull(CREDIT_JSON_FIELD)) {
				memberInfo.setCredit(jsonObject.optString(CREDIT_JSON_FIELD));
			}
			
			// Only a real JSON array is taken; a string or object under this key makes
			// optJSONArray return null and the branch is skipped. The setter sits inside the loop,
			// so an empty array leaves the medal URLs unset, while a non-empty one ends with every
			// entry filled.
			if (!jsonObject.isNull(MEDALURL_JSON_FIELD) && !"".equals(jsonObject.optString(MEDALURL_JSON_FIELD)) && jsonObject.optString(MEDALURL_JSON_FIELD) != null && jsonObject.optJSONArray(MEDALURL_JSON_FIELD) != null) {
				final JSONArray array = jsonObject.optJSONArray(MEDALURL_JSON_FIELD);
				final String[] medalUrl = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					medalUrl[i] = array.optString(i);
					memberInfo.setMedalurl(medalUrl);
				}
			}
			
			// Same parsing for the camel-case key. Because it runs second, its array replaces one
			// taken from medalurl when both keys hold non-empty arrays.
			if (!jsonObject.isNull("medalUrl") && !"".equals(jsonObject.optString("medalUrl")) && jsonObject.optString("medalUrl") != null && jsonObject.optJSONArray("medalUrl") != null) {
				final JSONArray array = jsonObject.optJSONArray("medalUrl");
				final String[] medalUrl = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					medalUrl[i] = array.optString(i);
					memberInfo.setMedalurl(medalUrl);
				}
			}
			
			if (!jsonObject.isNull(PROFILEPICURL_JSON_FIELD)) {
				memberInfo.setProfilepicurl(jsonObject.optString(PROFILEPICURL_JSON_FIELD));
			}
			
			if (!jsonObject.isNull(USERID_JSON_FIELD)) {
				memberInfo.setUserid(jsonObject.optString(USERID_JSON_FIELD));
			}
			
			if (!jsonObject.isNull(USERNAME_JSON_FIELD)) {
				memberInfo.setUsername(jsonObject.optString(USERNAME_JSON_FIELD));
			}
			
			if (!jsonObject.isNull(UNREADCOUNT_JSON_FIELD)) {
				// optInt returns 0 when unreadCount is not numeric.
				memberInfo.setUnreadCount(jsonObject.optInt(UNREADCOUNT_JSON_FIELD));
			}
			
			if (!jsonObject.isNull(USERTITLE_JSON_FIELD)) {
				memberInfo.setUsertitle(jsonObject.optString(USERTITLE_JSON_FIELD));
			}		
			
			if (!jsonObject.isNull(UID_JSON_FIELD)) {
				memberInfo.setUid(jsonObject.optString(UID_JSON_FIELD));
			}
			if (!jsonObject.isNull(LEVEL_JSON_FIELD)) {
				memberInfo.setUsertitle(jsonObject.optString(LEVEL_JSON_FIELD));
			}
		}
		
		return memberInfo;
	}
}
