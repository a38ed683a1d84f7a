/*
 * Copies the content type entries of the configuration reply into a ContentTypes bean, one string
 * per type, and is called by ConfigurationInfoFactory for the contenttypes object. A null input
 * gives null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ContentTypes;

import org.json.JSONObject;

public class ContentTypesFactory implements ModelFactory {

    /**
     * Single shared instance; the factory has no instance fields, so reuse across calls carries no
     * state.
     */
    private static ContentTypesFactory factory = new ContentTypesFactory();

    // constants based on Json data fields
    private static final String ALBUM_JSON_FIELD = "Album";
    private static final String ARTICLE_JSON_FIELD = "Article";
    private static final String BLOGCOMMENT_JSON_FIELD = "BlogComment";
    private static final String BLOGENTRY_JSON_FIELD = "BlogEntry";
    private static final String FORUM_JSON_FIELD = "Forum";
    private static final String PICTURE_JSON_FIELD = "Picture";
    private static final String POST_JSON_FIELD = "Post";
    private static final String VISITORMESSAGE_JSON_FIELD = "VisitorMessage";

    public static ContentTypesFactory getFactory() {
        return factory;
    }

    @Override
    public ContentTypes create(JSONObject src) {
        ContentTypes object = null;

        if (src != null) {
            object = new ContentTypes();
            // optString turns a numeric value into its text, so 5 is stored as "5"; the isNull
            // guard keeps a missing key from storing an empty string.
            if (!src.isNull(ALBUM_JSON_FIELD)) {
                object.setAlbum(src.optString(ALBUM_JSON_FIELD));
            }
            if (!src.isNull(ARTICLE_JSON_FIELD)) {
                object.setArticle(src.optString(ARTICLE_JSON_FIELD));
            }
            if (!src.isNull(BLOGCOMMENT_JSON_FIELD)) {
                object.setBlogComment(src.optString(BLOGCOMMENT_JSON_FIELD));
            }
            if (!src.isNull(BLOGENTRY_JSON_FIELD)) {
                object.setBlogEntry(src.optString(BLOGENTRY_JSON_FIELD));
            }
            if (!src.isNull(FORUM_JSON_FIELD)) {
                object.setForum(src.optString(FORUM_JSON_FIELD));
            }
            if (!src.isNull(PICTURE_JSON_FIELD)) {
                object.setPicture(src.optString(PICTURE_JSON_FIELD));
            }
            if (!src.isNull(POST_JSON_FIELD)) {
                object.setPost(src.optString(POST_JSON_FIELD));
            }
            if (!src.isNull(VISITORMESSAGE_JSON_FIELD)) {
                object.setVisitorMessage(src.optString(VISITORMESSAGE_JSON_FIELD));
            }
        }
        return object;
    }

}
