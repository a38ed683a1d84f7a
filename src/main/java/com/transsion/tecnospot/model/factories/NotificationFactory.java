/*
 * Builds a Notification from JSON: a summary with name, phrase, total and "allnotification"
 * strings, plus a list of NotificationInfo entries. create first steps into a "notification"
 * object when there is one. It then reads the "notification" array of that object and hands it to
 * JsonUtil.optModelObjectList with NotificationInfoFactory, which maps each entry. Scalar fields
 * are set only when present and not JSON null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Notification;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFactory implements  ModelFactory {

    // fields
    private static final String NOTIFICATION_JSON_FIELD = "notification";
    private static final String NAME_JSON_FIELD = "name";
    private static final String PHRASE_JSON_FIELD = "phrase";
    private static final String TOTAL_JSON_FIELD = "total";

    private static NotificationFactory factory = new NotificationFactory();

    public static NotificationFactory getFactory()
    {
        return factory;
    }
    @Override
    public Notification create(JSONObject jsonObject) {
        // Null input gives null; any other input gives a Notification.
        Notification notification = null;
        if (jsonObject != null) {
            notification = new Notification();
            if (jsonObject.optJSONObject(NOTIFICATION_JSON_FIELD) != null) {
                // A non-object "notification" here, such as an array, leaves jsonObject as it is,
                // so the top-level fields are read. The list is read from the "notification"
                // array of whichever object is used.
                jsonObject = jsonObject.optJSONObject(NOTIFICATION_JSON_FIELD);
            }

            if (jsonObject != null) {
                // notification
                if (!jsonObject.isNull(NOTIFICATION_JSON_FIELD)) {
                    // getJSONArray throws when the value is not an array, such as a string. The
                    // exception is printed, the list stays unset, and the scalar fields below are
                    // still read.
                    try {
                        notification.setNotifiList(JsonUtil.optModelObjectList(jsonObject.getJSONArray(NOTIFICATION_JSON_FIELD), NotificationInfoFactory.getFactory()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!jsonObject.isNull(NAME_JSON_FIELD)) {
                    notification.setName(jsonObject.optString(NAME_JSON_FIELD));
                }
                if (!jsonObject.isNull(PHRASE_JSON_FIELD)) {
                    notification.setPhrase(jsonObject.optString(PHRASE_JSON_FIELD));
                }
                if (!jsonObject.isNull(TOTAL_JSON_FIELD)) {
                    // total is stored as text, not parsed as a number.
                    notification.setTotal(jsonObject.optString(TOTAL_JSON_FIELD));
                }
                if (!jsonObject.isNull("allnotification")) {
                    notification.setAllnotification(jsonObject.optString("allnotification"));
                }
            }
        }
        return notification;
    }
}
