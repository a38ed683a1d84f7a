/*
 * Builds a PictureComment from the object under a "message" key. That object holds the avatar URL,
 * comment id, date, time, text, user id and username. Every field is read with a default, so
 * missing keys give empty strings or 0 rather than being skipped.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PictureComment;

import org.json.JSONObject;

public class PictureCommentFactory implements ModelFactory {
    private static final String MESSAGE_JSON_FIELD = "message";
    // fields
    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String COMMENTID_JSON_FIELD = "commentid";
    private static final String DATE_JSON_FIELD = "date";
    private static final String TIME_JSON_FIELD = "time";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String USERNAME_JSON_FIELD = "username";

    private static PictureCommentFactory factory = new PictureCommentFactory();
    public static PictureCommentFactory getFactory()
    {
        return factory;
    }
    @Override
    public PictureComment create(JSONObject jsonObject) {
        // A comment is always returned, and it stays empty when "message" is missing or not an
        // object; the input itself must not be null.
        PictureComment pictureComment = new PictureComment();
        JSONObject messageJson = jsonObject.optJSONObject(MESSAGE_JSON_FIELD);
        // The key "message" appears at two levels: the outer one holds this object, and the inner
        // one holds the comment text.
        if(messageJson!= null) {
            // AVATARURL_JSON_FIELD
            pictureComment.setAvatarUrl(messageJson.optString(AVATARURL_JSON_FIELD));
            // COMMENTID_JSON_FIELD
            pictureComment.setCommentId(messageJson.optInt(COMMENTID_JSON_FIELD));
            // DATE_JSON_FIELD
            pictureComment.setDate(messageJson.optString(DATE_JSON_FIELD));
            // TIME_JSON_FIELD
            pictureComment.setTime(messageJson.optString(TIME_JSON_FIELD));
            // MESSAGE_JSON_FIELD
            pictureComment.setMessage(messageJson.optString(MESSAGE_JSON_FIELD));
            // USERID_JSON_FIELD
            pictureComment.setUserId(messageJson.optInt(USERID_JSON_FIELD));
            // USERNAME_JSON_FIELD
            pictureComment.setUsername(messageJson.optString(USERNAME_JSON_FIELD));
        }
        return pictureComment;
    }
}
