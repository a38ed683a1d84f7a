/*
 * Converts one message-list entry into a list item. Title, id, send time and read state come from
 * the nested pm object, and the userbit array becomes recipient records.
 * PrivateMessageListResponseFactory calls it for each entry, then filters on the id and stamps the
 * folder.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PrivateMessageListItem;
import com.transsion.tecnospot.model.beans.PrivateMessageListItem.RecipientInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrivateMessageListItemFactory implements ModelFactory {
	private static final String PM_JSON_FIELD = "pm";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String PMID_JSON_FIELD = "pmid";
	private static final String SENDTIME_JSON_FIELD = "sendtime";
	private static final String USERBIT_JSON_FIELD = "userbit";
	private static final String STATUSICON_JSON_FIELD = "statusicon";
	private static final String SHOW_JSON_FIELD = "show";
	private static final String USERINFO_JSON_FIELD = "userinfo";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String USERID_JSON_FIELD = "userid";
	private static PrivateMessageListItemFactory factory = new PrivateMessageListItemFactory();
	
	public static PrivateMessageListItemFactory getFactory(){
		return factory;
	}
	
	@Override
	public PrivateMessageListItem create(JSONObject json) {
		PrivateMessageListItem privateMessageListItem = new PrivateMessageListItem();
		if (!json.isNull(PM_JSON_FIELD)) {
			JSONObject subjson = json.optJSONObject(PM_JSON_FIELD);
			// These fields are copied only inside the pm branch; without a pm object the item
			// keeps the bean's initial values, and the list factory checks getPmid on that basis.
			privateMessageListItem.setTitle(subjson.optString(TITLE_JSON_FIELD));
			privateMessageListItem.setPmid(subjson.optString(PMID_JSON_FIELD));
			privateMessageListItem.setSendtime(subjson.optString(SENDTIME_JSON_FIELD));
			String statusicon = subjson.optString(STATUSICON_JSON_FIELD);
			// Unread only when the status icon is exactly "new"; any other value, or the empty
			// string from a missing key, marks the message as read.
			privateMessageListItem.setUnread("new".equals(statusicon));
		}
		if (!json.isNull(SHOW_JSON_FIELD)) {
			JSONObject subjson = json.optJSONObject(SHOW_JSON_FIELD);
			// the status icon of the "show" block is checked but not used
			if (!subjson.isNull(STATUSICON_JSON_FIELD)) {
			}
		}
		// Without a userbit key the recipient setter is never called; with one, entries lacking
		// userinfo are skipped, so the list can be shorter than the array.
		if (!json.isNull(USERBIT_JSON_FIELD)) {
			List<JSONObject> userbits = JsonUtil.optJSONArray(json.opt(USERBIT_JSON_FIELD));
			List<RecipientInfo> recipients = new ArrayList<RecipientInfo>();
			for (JSONObject userbit : userbits) {
				if (!userbit.isNull(USERINFO_JSON_FIELD)) {
					JSONObject userinfo = userbit.optJSONObject(USERINFO_JSON_FIELD);
					// RecipientInfo is an inner class, so each record must be created through the
					// owning item instance.
					RecipientInfo recipientInfo = privateMessageListItem.new RecipientInfo();
					recipientInfo.setUsername(userinfo.optString(USERNAME_JSON_FIELD));
					recipientInfo.setUserid(userinfo.optString(USERID_JSON_FIELD));
					recipients.add(recipientInfo);
				}
			}
			privateMessageListItem.setRecipientinfos(recipients);
		}
		return privateMessageListItem;
	}

}
