/*
 * Builds a Comment from one of three reply shapes: the fields may sit under response, under
 * postbit.post, or under message, and the first of these keys that is present and not null picks
 * the source object. Each field is then copied only when present and not null, so absent keys
 * leave the bean's own values untouched. A null input gives null, and an input with none of the
 * three keys gives an empty Comment.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Comment;

import org.json.JSONObject;

public class CommentFactory implements ModelFactory {

    private static CommentFactory factory = new CommentFactory();

    // constants based on Json data fields
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String POSTBIT_JSON_FIELD = "postbit";
    private static final String POST_JSON_FIELD = "post";
    private static final String MESSAGE_JSON_FIELD = "message";
    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String BLOGTEXTID_JSON_FIELD = "blogtextid";
    private static final String CHECKBOX_VALUE_JSON_FIELD = "checkbox_value";
    private static final String MESSAGE_BBCODE_JSON_FIELD = "message_bbcode";
    private static final String MESSAGE_PLAIN_JSON_FIELD = "message_plain";
    private static final String DATE_JSON_FIELD = "time";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String USERNAME_JSON_FIELD = "username";

    public static CommentFactory getFactory() {
        return factory;
    }

    @Override
    public Comment create(JSONObject src) {
        Comment object = null;
        JSONObject source = null;
        if (src != null) {
            object = new Comment();
            // The branches are exclusive: when response is present, postbit and message are not
            // looked at even if response is not an object, in which case optJSONObject gives null
            // and no field is set.
            if (!src.isNull(RESPONSE_JSON_FIELD)) {
                source = src.optJSONObject(RESPONSE_JSON_FIELD);
            } else if (!src.isNull(POSTBIT_JSON_FIELD)) {
                JSONObject postbit = src.optJSONObject(POSTBIT_JSON_FIELD);
                if (!postbit.isNull(POST_JSON_FIELD)) {
                    source = postbit.optJSONObject(POST_JSON_FIELD);
                }
            } else if (!src.isNull(MESSAGE_JSON_FIELD)) {
                // When message holds a string rather than an object, optJSONObject returns null
                // and the Comment stays empty.
                source = src.optJSONObject(MESSAGE_JSON_FIELD);
            }

            if (source != null) {
                if (!source.isNull(AVATARURL_JSON_FIELD)) {
                    object.setAvatarurl(source.optString(AVATARURL_JSON_FIELD));
                }
                if (!source.isNull(BLOGTEXTID_JSON_FIELD)) {
                    object.setBlogtextid(source.optString(BLOGTEXTID_JSON_FIELD));
                }
                if (!source.isNull(CHECKBOX_VALUE_JSON_FIELD)) {
                    object.setCheckbox_value(source.optInt(CHECKBOX_VALUE_JSON_FIELD));
                }
                if (!source.isNull(MESSAGE_BBCODE_JSON_FIELD)) {
                    object.setMessage_bbcode(source.optString(MESSAGE_BBCODE_JSON_FIELD));
                }
                if (!source.isNull(MESSAGE_PLAIN_JSON_FIELD)) {
                    object.setMessage_plain(source.optString(MESSAGE_PLAIN_JSON_FIELD));
                }
                // This runs after message_plain, so when both keys are present the message value
                // replaces the message_plain value.
                if (!source.isNull(MESSAGE_JSON_FIELD)) {
                    object.setMessage_plain(source.optString(MESSAGE_JSON_FIELD));
                }
                if (!source.isNull(DATE_JSON_FIELD)) {
                    // time is read as a long and converted by JsonUtil.optDate; a value that is
                    // not a number reads as 0 through optLong.
                    object.setDate(JsonUtil.optDate(source.optLong(DATE_JSON_FIELD)));
                }
                if (!source.isNull(USERID_JSON_FIELD)) {
                    object.setUserid(source.optString(USERID_JSON_FIELD));
                }
                if (!source.isNull(USERNAME_JSON_FIELD)) {
                    object.setUsername(source.optString(USERNAME_JSON_FIELD));
                }
            }
        }
        return object;
    }

}
