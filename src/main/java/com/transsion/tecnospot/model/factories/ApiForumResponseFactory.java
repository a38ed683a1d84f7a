/*
 * Turns the forum-home reply into an ApiForumResponse. From "response" it reads a dismissed
 * notification, the header's notices, the notification menu entries, the notification total and
 * the forum list. Each part is built by its own factory through JsonUtil. A missing part leaves
 * its setter uncalled, so the bean's default stays in place.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ApiForumResponse;

import org.json.JSONObject;

public class ApiForumResponseFactory implements ModelFactory {
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String FORUMBITS_JSON_FIELD = "forumbits";
	private static final String HEADER_JSON_FIELD = "header";
	private static final String NOTICES_JSON_FIELD = "notices";
	private static final String NOTIFICATIONS_JSON_FIELD = "notifications_menubits";
	private static final String NOTIFICATIONS_TOTAL_JSON_FIELD = "notifications_total";
	
	private static ApiForumResponseFactory factory = new ApiForumResponseFactory();
	
	public static ApiForumResponseFactory getFactory(){
		return factory;
	}
	
	@Override
	public ApiForumResponse create(JSONObject obj) {
		// A null input gives null rather than an empty response.
		if(obj == null){
			return null;
		}
		ApiForumResponse ret = new ApiForumResponse();
		if (!obj.isNull(RESPONSE_JSON_FIELD)) {
			JSONObject response = obj.optJSONObject(RESPONSE_JSON_FIELD);
			if(response != null){
				// The dismissed notification sits two levels down, at
				// response.dismissed.notification.
				if(!response.isNull("dismissed")){
					JSONObject dismissedObj = response.optJSONObject("dismissed");
					if(!dismissedObj.isNull("notification")){
						JSONObject notificationObj = dismissedObj.optJSONObject("notification");
						ret.setNotificationInfo(JsonUtil.optModelObject(notificationObj, NotificationInfoFactory.getFactory()));
					}
				}
				if(!response.isNull(HEADER_JSON_FIELD)){
					JSONObject headerObj = response.optJSONObject(HEADER_JSON_FIELD);
					if(headerObj != null){
						if(!headerObj.isNull(NOTICES_JSON_FIELD)){
							Object notices_obj = headerObj.opt(NOTICES_JSON_FIELD);
							ret.setNotices(JsonUtil.optModelObjectList(notices_obj, NoticeFactory.getFactory()));
						}
						if(!headerObj.isNull(NOTIFICATIONS_JSON_FIELD)){
							Object notifications_obj = headerObj.opt(NOTIFICATIONS_JSON_FIELD);
							ret.setNotifications(JsonUtil.optModelObjectList(notifications_obj, NotificationFactory.getFactory()));
						}
						if(!headerObj.isNull(NOTIFICATIONS_TOTAL_JSON_FIELD)){
							// The total is set only when the header carries it, so a reply without
							// it keeps the bean's default.
							ret.setNotificationsTotal(headerObj.optInt(NOTIFICATIONS_TOTAL_JSON_FIELD));
						}
					}
				}
				// opt returns null only for an absent key. Unlike the header parts, there is no
				// isNull check here, so a JSON null value is passed on to
				// JsonUtil.optModelObjectList.
				Object forumbits_obj = response.opt(FORUMBITS_JSON_FIELD);
				if(forumbits_obj != null){
					ret.setForumsbits(JsonUtil.optModelObjectList(forumbits_obj, ForumFactory.getFactory()));
				}
			}
		}

		return ret;
	}

}
