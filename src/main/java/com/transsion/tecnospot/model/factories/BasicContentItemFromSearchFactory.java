/*
 * Builds a BasicContentItem from one search result, whose layout differs from the plain listing
 * form handled by BasicContentItemFactory. The author comes from the first object present among
 * userinfo, blogposter and article. The rest is read from whichever of the thread, blog or article
 * sub-objects the result carries, checked in that order. Each branch sets the shared type code (1
 * thread, 2 blog, 3 article) and pulls id, time, title and reply count from keys named for that
 * kind. Unlike the listing factory, a result with none of these kinds is still returned, with no
 * type or id set.
 */
package com.transsion.tecnospot.model.factories;

import android.text.TextUtils;

import com.transsion.tecnospot.model.beans.BasicContentItem;

import org.json.JSONObject;

/**
 * This class contain the logic to generate a {@link BasicContentItem} From a JSON Object
 * contained in json Object obtained with search command
 */
public class BasicContentItemFromSearchFactory implements ModelFactory {
    /*
     * Static members
     */

    private static final String AVATARURL_JSON_FIELD = "0";
    private static final String AVATAR_JSON_FIELD = "avatar";
    private static final String BLOGID_JSON_FIELD = "blogid";
    private static final String BLOGPOSTER_JSON_FIELD = "blogposter";
    private static final String BLOGTITLE_JSON_FIELD = "blogtitle";
    private static final String COMMENTS_TOTAL_JSON_FIELD = "comments_total";
    private static final String LASTPOSTTIME_JSON_FIELD = "lastposttime";
    private static final String NEW_JSON_FIELD = "new";
    private static final String NEW_TRUE_PARAM = "new";
    private static final String NODEID_JSON_FIELD = "nodeid";
    private static final String POSTUSERNAME_JSON_FIELD = "postusername";
    private static final String PUBLISHTIME_JSON_FIELD = "publishtime";
    private static final String REPLYCOUNT_JSON_FIELD = "replycount";
    private static final String STATUS_JSON_FIELD = "status";
    private static final String THREADID_JSON_FIELD = "threadid";
    private static final String THREADTITLE_JSON_FIELD = "threadtitle";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String TYPE_ARTICLE_VALUE = "article";
    private static final String TYPE_BLOG_VALUE = "blog";
    private static final String TYPE_THREAD_VALUE = "thread";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String USERINFO_JSON_FIELD = "userinfo";
    private static final String USERNAME_JSON_FIELD = "username";
    private static final String VIEWS_JSON_FIELD = "views";
    private static BasicContentItemFromSearchFactory factory;

    static {
        factory = new BasicContentItemFromSearchFactory();
    }

    /*
     * Public methods
     */

    /**
     * Returns the factory instance.
     * 
     * @return The factory instance
     */
    public static BasicContentItemFromSearchFactory getFactory() {
        return factory;
    }

    /**
     * Parses a json object to create a {@link BasicContentItem}.
     * 
     * @param jBasicContentItem The json object to parse
     * @return The item parsed
     */
    @Override
    public BasicContentItem create(final JSONObject jBasicContentItem) {

        BasicContentItem basicContentItemItem = null;
        // Reused for each nested object in turn, so what it holds changes as the method proceeds.
        JSONObject helperJson;
        if (jBasicContentItem != null) {

            basicContentItemItem = new BasicContentItem();

            helperJson = jBasicContentItem.optJSONObject(AVATAR_JSON_FIELD);
            if (helperJson != null) {
                basicContentItemItem.setAvatarurl(helperJson.optString(AVATARURL_JSON_FIELD));
            }

            // Author lookup falls back from userinfo to blogposter to the article object, and only
            // the first non-null object is read.
            helperJson = jBasicContentItem.optJSONObject(USERINFO_JSON_FIELD);
            if (helperJson == null) {
                helperJson = jBasicContentItem.optJSONObject(BLOGPOSTER_JSON_FIELD);
            }
            if (helperJson == null) {
                helperJson = jBasicContentItem.optJSONObject(TYPE_ARTICLE_VALUE);
            }

            if (helperJson != null) {
                // optString yields an empty string for a missing key, which lets the postusername
                // fallbacks below detect a missing name.
                basicContentItemItem.setUserid(helperJson.optString(USERID_JSON_FIELD));
                basicContentItemItem.setUsername(helperJson.optString(USERNAME_JSON_FIELD));
            }

            // The checks run thread, then blog, then article, so a result carrying both a thread
            // and a blog object is treated as a thread. If the key holds something other than an
            // object, optJSONObject returns null, that branch sets nothing, and the later kinds
            // are not tried.
            if (!jBasicContentItem.isNull(TYPE_THREAD_VALUE)) {

                helperJson = jBasicContentItem.optJSONObject(TYPE_THREAD_VALUE);

                if (helperJson != null) {
                    basicContentItemItem.setType(1);
                    basicContentItemItem.setId(helperJson.optString(THREADID_JSON_FIELD));
                    basicContentItemItem.setTime(JsonUtil.optDate(helperJson
                            .optLong(LASTPOSTTIME_JSON_FIELD)));
                    basicContentItemItem.setReplycount(helperJson.optInt(REPLYCOUNT_JSON_FIELD));
                    basicContentItemItem.setTitle(helperJson.optString(THREADTITLE_JSON_FIELD));
                    // The view count sits on the outer result, not inside the thread object.
                    basicContentItemItem.setViewcount(jBasicContentItem.optInt(VIEWS_JSON_FIELD));

                    JSONObject status = helperJson.optJSONObject(STATUS_JSON_FIELD);
                    if (status != null) {
                        if (!status.isNull(NEW_JSON_FIELD)) {
                            // The status value can be the literal word "new", which counts as
                            // true; any other value goes through JsonUtil.optBoolean.
                            if (NEW_TRUE_PARAM.equals(status.optString(NEW_JSON_FIELD))) {
                                basicContentItemItem.setNew(true);
                            } else {
                                basicContentItemItem.setNew(JsonUtil.optBoolean(status,
                                        NEW_JSON_FIELD));
                            }
                        }
                    }

                    // postusername from the content object is used only when the author lookup
                    // above gave no name or an empty one.
                    if (TextUtils.isEmpty(basicContentItemItem.getUsername())) {
                        if (helperJson.optString(POSTUSERNAME_JSON_FIELD) != null) {
                            basicContentItemItem.setUsername(helperJson
                                    .optString(POSTUSERNAME_JSON_FIELD));
                        }
                    }
                }
            } else if (!jBasicContentItem.isNull(TYPE_BLOG_VALUE)) {

                helperJson = jBasicContentItem.optJSONObject(TYPE_BLOG_VALUE);

                if (helperJson != null) {
                    basicContentItemItem.setType(2);
                    // Blog results use blogid, blogtitle and comments_total in place of the thread
                    // keys, and no view count is read for blogs.
                    basicContentItemItem.setId(helperJson.optString(BLOGID_JSON_FIELD));
                    basicContentItemItem.setTime(JsonUtil.optDate(helperJson
                            .optLong(LASTPOSTTIME_JSON_FIELD)));
                    basicContentItemItem.setTitle(helperJson.optString(BLOGTITLE_JSON_FIELD));
                    basicContentItemItem.setReplycount(helperJson
                            .optInt(COMMENTS_TOTAL_JSON_FIELD));

                    if (TextUtils.isEmpty(basicContentItemItem.getUsername())) {
                        if (helperJson.optString(POSTUSERNAME_JSON_FIELD) != null) {
                            basicContentItemItem.setUsername(helperJson
                                    .optString(POSTUSERNAME_JSON_FIELD));
                        }
                    }
                }

            } else if (!jBasicContentItem.isNull(TYPE_ARTICLE_VALUE)) {

                helperJson = jBasicContentItem.optJSONObject(TYPE_ARTICLE_VALUE);

                if (helperJson != null) {
                    basicContentItemItem.setType(3);
                    basicContentItemItem.setId(helperJson.optString(NODEID_JSON_FIELD));
                    // For articles only the node id comes from the article object; time, title and
                    // reply count are read from the outer result.
                    basicContentItemItem.setTime(JsonUtil.optDate(jBasicContentItem
                            .optLong(PUBLISHTIME_JSON_FIELD)));
                    basicContentItemItem.setTitle(jBasicContentItem.optString(TITLE_JSON_FIELD));
                    basicContentItemItem.setReplycount(jBasicContentItem
                            .optInt(REPLYCOUNT_JSON_FIELD));

                    if (TextUtils.isEmpty(basicContentItemItem.getUsername())) {
                        if (helperJson.optString(POSTUSERNAME_JSON_FIELD) != null) {
                            basicContentItemItem.setUsername(helperJson
                                    .optString(POSTUSERNAME_JSON_FIELD));
                        }
                    }
                }
            }
        }
        // May still hold a bean with no type set when none of the three kinds was found, so
        // callers cannot rely on a type being present.
        return basicContentItemItem;
    }
}
