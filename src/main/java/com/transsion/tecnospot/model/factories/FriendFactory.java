/*
 * Turns a friend entry into a Friend bean. The friendcheck_checked flag comes from the top level,
 * while the avatar, id, name and title come from the nested "user" object; null input yields null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Friend;

import org.json.JSONObject;

public class FriendFactory implements ModelFactory {
    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String FRIENDCHECK_CHECKED_JSON_FIELD = "friendcheck_checked";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String USERNAME_JSON_FIELD = "username";
    private static final String USERTITLE_JSON_FIELD = "usertitle";
    private static final String USER_JSON_FIELD = "user";
    private static FriendFactory factory = new FriendFactory();

    public static FriendFactory getFactory() {
        return factory;
    }

    @Override
    public Friend create(JSONObject jSONObject) {
        if (jSONObject != null) {
            Friend friend = new Friend();
            // Set only when present, so a missing flag leaves the bean's default.
            if (!jSONObject.isNull(FRIENDCHECK_CHECKED_JSON_FIELD)) {
                friend.setAlreadyFriend(JsonUtil.optBoolean(jSONObject, FRIENDCHECK_CHECKED_JSON_FIELD));
            }
            if (!jSONObject.isNull(USER_JSON_FIELD)) {
                JSONObject optJSONObject = jSONObject.optJSONObject(USER_JSON_FIELD);
                // When "user" is missing or not an object, the profile fields stay unset, but the
                // Friend is still returned with its flag.
                if (optJSONObject != null) {
                    if (!optJSONObject.isNull(AVATARURL_JSON_FIELD)) {
                        friend.setAvatarurl(optJSONObject.optString(AVATARURL_JSON_FIELD));
                    }
                    if (!optJSONObject.isNull(USERID_JSON_FIELD)) {
                        // userid is stored through optString, so a numeric id arrives as its text
                        // form.
                        friend.setUserid(optJSONObject.optString(USERID_JSON_FIELD));
                    }
                    if (!optJSONObject.isNull(USERNAME_JSON_FIELD)) {
                        friend.setUsername(optJSONObject.optString(USERNAME_JSON_FIELD));
                    }
                    if (!optJSONObject.isNull(USERTITLE_JSON_FIELD)) {
                        friend.setUsertitle(optJSONObject.optString(USERTITLE_JSON_FIELD));
                    }
                }
            }
            return friend;
        }
        // Null input returns null rather than an empty Friend, so callers must check the result.
        return null;
    }
}
