/*
 * Maps one JSON content entry from a listing into a BasicContentItem, covering threads, blogs and
 * articles with one shared shape. Fields are copied only when their key is present and not JSON
 * null. Some fields accept several alternative keys, and the first present key wins. The "type"
 * string decides whether the item is kept: it is turned into a numeric code, and any missing or
 * unrecognised type makes create return null, dropping the fields already copied.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.BasicContentItem;

import org.json.JSONObject;

/**
 * This class contain the logic to generate a {@link BasicContentItem} From a JSON Object
 */
public class BasicContentItemFactory implements ModelFactory {
    /*
     * Static members
     */

    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String BLOGID_JSON_FIELD = "blogid";
    private static final String ID_JSON_FIELD = "id";
    private static final String LASTPOSTTIME_JSON_FIELD = "lastposttime";
    private static final String NODEID_JSON_FIELD = "nodeid";
    private static final String PUBLISHTIME_JSON_FIELD = "publishtime";
    private static final String REPLYCOUNT_JSON_FIELD = "replycount";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String TYPE_ARTICLE_VALUE = "article";
    private static final String TYPE_BLOG_VALUE = "blog";
    private static final String TYPE_JSON_FIELD = "type";
    private static final String TYPE_THREAD_VALUE = "thread";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String USERNAME_JSON_FIELD = "username";
    private static final String VIEWCOUNT_JSON_FIELD = "viewcount";
    /**
     * Single shared instance, built at class load; the factory keeps no state between calls.
     */
    private static BasicContentItemFactory factory;

    static {
        factory = new BasicContentItemFactory();
    }

    /*
     * Public methods
     */

    /**
     * Returns the factory instance.
     * 
     * @return The factory instance
     */
    public static BasicContentItemFactory getFactory() {
        return factory;
    }

    /**
     * Parses a json object to create a {@link BasicContentItem}.
     * 
     * @param jBasicContentItem The json object to parse
     * @return The item parsed, or null if it has no known type
     */
    @Override
    public BasicContentItem create(final JSONObject jBasicContentItem) {
        BasicContentItem basicContentItemItem = null;
        if (jBasicContentItem != null) {

            basicContentItemItem = new BasicContentItem();

            if (!jBasicContentItem.isNull(AVATARURL_JSON_FIELD)) {
                basicContentItemItem.setAvatarurl(jBasicContentItem.optString(AVATARURL_JSON_FIELD));
            }

            // The id is taken from id, else nodeid, else blogid; for example, an entry with both
            // nodeid and blogid gets its nodeid.
            if (!jBasicContentItem.isNull(ID_JSON_FIELD)) {
                basicContentItemItem.setId(jBasicContentItem.optString(ID_JSON_FIELD));

            } else if (!jBasicContentItem.isNull(NODEID_JSON_FIELD)) {
                basicContentItemItem.setId(jBasicContentItem.optString(NODEID_JSON_FIELD));

            } else if (!jBasicContentItem.isNull(BLOGID_JSON_FIELD)) {
                basicContentItemItem.setId(jBasicContentItem.optString(BLOGID_JSON_FIELD));
            }

            // lastposttime wins over publishtime. The number is read with optLong and handed to
            // JsonUtil.optDate to become the item time.
            if (!jBasicContentItem.isNull(LASTPOSTTIME_JSON_FIELD)) {
                basicContentItemItem.setTime(JsonUtil.optDate(jBasicContentItem
                        .optLong(LASTPOSTTIME_JSON_FIELD)));

            } else if (!jBasicContentItem.isNull(PUBLISHTIME_JSON_FIELD)) {
                basicContentItemItem.setTime(JsonUtil.optDate(jBasicContentItem
                        .optLong(PUBLISHTIME_JSON_FIELD)));
            }

            if (!jBasicContentItem.isNull(REPLYCOUNT_JSON_FIELD)) {
                basicContentItemItem.setReplycount(jBasicContentItem.optInt(REPLYCOUNT_JSON_FIELD));
            }

            if (!jBasicContentItem.isNull(TITLE_JSON_FIELD)) {
                basicContentItemItem.setTitle(jBasicContentItem.optString(TITLE_JSON_FIELD));
            }

            // items without a known type are discarded
            if (!jBasicContentItem.isNull(TYPE_JSON_FIELD)) {
                String value = jBasicContentItem.optString(TYPE_JSON_FIELD);
                // Type codes are 1 for thread, 2 for blog and 3 for article;
                // BasicContentItemFromSearchFactory assigns the same codes.
                if (TYPE_THREAD_VALUE.equals(value)) {
                    basicContentItemItem.setType(1);
                } else if (TYPE_BLOG_VALUE.equals(value)) {
                    basicContentItemItem.setType(2);
                } else if (TYPE_ARTICLE_VALUE.equals(value)) {
                    basicContentItemItem.setType(3);
                } else {
                    // Returning here discards the avatar, id, time, counts and title already set
                    // above.
                    return null;
                }

                // User fields and the view count are read only once the type is known, since every
                // other path leaves create with null.
                if (!jBasicContentItem.isNull(USERID_JSON_FIELD)) {
                    basicContentItemItem.setUserid(jBasicContentItem.optString(USERID_JSON_FIELD));
                }

                if (!jBasicContentItem.isNull(USERNAME_JSON_FIELD)) {
                    basicContentItemItem.setUsername(jBasicContentItem
                            .optString(USERNAME_JSON_FIELD));
                }

                if (!jBasicContentItem.isNull(VIEWCOUNT_JSON_FIELD)) {
                    basicContentItemItem.setViewcount(jBasicContentItem.optInt(VIEWCOUNT_JSON_FIELD));
                }
            } else {
                // A missing or JSON-null type also yields null, matching the unknown-type case.
                basicContentItemItem = null;
            }
        }
        return basicContentItemItem;
    }
}
