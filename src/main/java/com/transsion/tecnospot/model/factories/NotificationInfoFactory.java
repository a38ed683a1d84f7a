/*
 * Maps one notification entry from JSON to a NotificationInfo; NotificationFactory uses this as
 * the element factory for its list. Each known key is copied only when present and not JSON null.
 * Ids, names and titles are kept as strings, and the last-sent time goes through JsonUtil.optDate.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.NotificationInfo;

import org.json.JSONObject;

public class NotificationInfoFactory implements  ModelFactory {

    // fields
    private static final String NOTIFICATIONID_JSON_FIELD = "notificationid";
    private static final String RECIPIENT_JSON_FIELD = "recipient";
    private static final String SENDERID_JSON_FIELD = "senderid";
    private static final String SENDERNAME_JSON_FIELD = "sender_username";
    private static final String LASTSENTTIME_JSON_FIELD = "lastsenttime";
    private static final String SENDERSVATARPATH_JSON_FIELD = "sender_avatarpath";
    private static final String POSTTITLE_JSON_FIELD = "aboutstartertitle";
    private static final String TYPENAME_JSON_FIELD = "typename";
    private static final String LOOKUPLD_JSON_FIELD = "lookupid";

    /**
     * Single shared instance returned by getFactory.
     */
    private static NotificationInfoFactory factory = new NotificationInfoFactory();

    public static NotificationInfoFactory getFactory()
    {
        return factory;
    }
    @Override
    public NotificationInfo create(JSONObject jsonObject) {
        // The input must not be null, because the first isNull call below dereferences it
        // directly.
        NotificationInfo notificationInfo = null;

            notificationInfo = new NotificationInfo();

            // notificationid
            if(!jsonObject.isNull(NOTIFICATIONID_JSON_FIELD))
            {
                // optString turns a numeric id into its text form, for example 42 becomes "42".
                notificationInfo.setNotificationId(jsonObject.optString(NOTIFICATIONID_JSON_FIELD));
            }

            // RECIPIENT_JSON_FIELD
            if(!jsonObject.isNull(RECIPIENT_JSON_FIELD))
            {
                notificationInfo.setRecipient(jsonObject.optString(RECIPIENT_JSON_FIELD));
            }
            // SENDERID_JSON_FIELD
            if(!jsonObject.isNull(SENDERID_JSON_FIELD))
            {
                notificationInfo.setSenderId(jsonObject.optString(SENDERID_JSON_FIELD));
            }
            // sender name
            if(!jsonObject.isNull(SENDERNAME_JSON_FIELD))
            {
                notificationInfo.setSenderName(jsonObject.optString(SENDERNAME_JSON_FIELD));
            }
            // lastsent time
            if(!jsonObject.isNull(LASTSENTTIME_JSON_FIELD))
            {
                // optLong yields 0 when the value cannot be read as a number, and that 0 is what
                // gets passed to optDate.
                notificationInfo.setLastSentTime(JsonUtil.optDate(jsonObject.optLong(LASTSENTTIME_JSON_FIELD)));
            }
            // sender avatarpath
            if(!jsonObject.isNull(SENDERSVATARPATH_JSON_FIELD))
            {
                notificationInfo.setSenderAvatarPath(jsonObject.optString(SENDERSVATARPATH_JSON_FIELD));
            }

            // post title
            if(!jsonObject.isNull(POSTTITLE_JSON_FIELD))
            {
                notificationInfo.setPostTitle(jsonObject.optString(POSTTITLE_JSON_FIELD));
            }
            // type name
            if(!jsonObject.isNull(TYPENAME_JSON_FIELD))
            {
                notificationInfo.setTypename(jsonObject.optString(TYPENAME_JSON_FIELD));
            }
            // look up id
            if(!jsonObject.isNull(LOOKUPLD_JSON_FIELD))
            {
                notificationInfo.setLookupId(jsonObject.optString(LOOKUPLD_JSON_FIELD));
            }

        return notificationInfo;
    }
}
