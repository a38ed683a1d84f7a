/*
 * Reads one visitor message from a reply whose "message" member is an object holding the avatar
 * URL, text, time, user id and user name. A null reply yields null, and a reply without a usable
 * "message" object yields a VisitorMessage with nothing set.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.VisitorMessage;

import org.json.JSONObject;

public class VisitorMessageFactory implements ModelFactory{
	
	/**
	 * The same key names both the outer wrapper and the text inside it, so both lookups below use
	 * this constant.
	 */
	private static final String MESSAGE_JSON_FIELD = "message";
	private static final String AVATARURL_JSON_FIELD = "avatarurl";
	private static final String USERID_JSON_FIELD = "userid";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String DATE_JSON_FIELD = "time";
	private static VisitorMessageFactory factory = new VisitorMessageFactory();
	
	public static VisitorMessageFactory getFactory() {
		return factory;
	}
	
	@Override
	public VisitorMessage create(JSONObject response) {
		VisitorMessage visitorMessage = null;
		if ( response != null ) {
			visitorMessage = new VisitorMessage();
			JSONObject messageObj = null;
			if ( !response.isNull(MESSAGE_JSON_FIELD) ) {
				messageObj = response.optJSONObject(MESSAGE_JSON_FIELD);
				if ( messageObj != null ) {
					if ( !messageObj.isNull(AVATARURL_JSON_FIELD) ) {
						visitorMessage.setAvatarurl(messageObj.optString(AVATARURL_JSON_FIELD));
					}
					if ( !messageObj.isNull(MESSAGE_JSON_FIELD) ) {
						visitorMessage.setMessage(messageObj.optString(MESSAGE_JSON_FIELD));
					}
					if ( !messageObj.isNull(DATE_JSON_FIELD) ) {
						// The time is read as a long and converted by JsonUtil.optDate; optLong
						// also accepts a string of digits such as "1700".
						visitorMessage.setDate(JsonUtil.optDate(messageObj.optLong(DATE_JSON_FIELD)));
					}
					if ( !messageObj.isNull(USERID_JSON_FIELD) ) {
						// The user id is kept as text, so a numeric id such as 7 becomes "7".
						visitorMessage.setUserid(messageObj.optString(USERID_JSON_FIELD));
					}
					if ( !messageObj.isNull(USERNAME_JSON_FIELD) ) {
						visitorMessage.setUsername(messageObj.optString(USERNAME_JSON_FIELD));
					}					
				}					
			}
		}
		return visitorMessage;
	}
}
