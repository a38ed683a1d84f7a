/*
 * Turns forum JSON into Forum beans and recurses through subforum lists. Two shapes are accepted.
 * In the wrapper shape, the "forum" key holds the forum fields and "childforumbits" holds its
 * children; in the flat shape, the object holds the fields directly. create picks the shape,
 * baseCreate reads the flat fields, and create1 always treats its input as flat.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Forum;

import org.json.JSONObject;

public class ForumFactory implements ModelFactory {
    private static final String CATEGORY_JSON_FIELD = "is_category";
    private static final String CHILDFORUMBITS_JSON_FIELD = "childforumbits";
    private static final String DEPTH_JSON_FIELD = "depth";
    private static final String DESCRIPTION_CLEAN_JSON_FIELD = "description_clean";
    private static final String DESCRIPTION_JSON_FIELD = "description";
    private static final String FORUMID_JSON_FIELD = "forumid";
    private static final String FORUM_JSON_FIELD = "forum";
    private static final String IS_LINK_JSON_FIELD = "is_link";
    private static final String LINK_JSON_FIELD = "link";
    private static final String PARENTID_JSON_FIELD = "parentid";
    private static final String REPLYCOUNT_JSON_FIELD = "replycount";
    private static final String STATUSICON_JSON_FIELD = "statusicon";
    private static final String SUBFORUMS_JSON_FIELD = "subforums";
    private static final String THREADCOUNT_JSON_FIELD = "threadcount";
    private static final String TITLE_CLEAN_JSON_FIELD = "title_clean";
    private static final String TITLE_JSON_FIELD = "title";
    /**
     * Shared instance used both by callers and for the recursive subforum parsing.
     */
    private static ForumFactory factory = new ForumFactory();

    /**
     * Reads each field only when its key is present and non-null, so missing fields keep the
     * Forum's defaults. The numeric fields use optInt, which yields 0 for a value that cannot be
     * read as a number.
     */
    private Forum baseCreate(JSONObject jSONObject) {
        Forum forum = new Forum();
        if (!jSONObject.isNull(DEPTH_JSON_FIELD)) {
            forum.setDepth(jSONObject.optInt(DEPTH_JSON_FIELD));
        }
        if (!jSONObject.isNull(DESCRIPTION_JSON_FIELD)) {
            forum.setDescription(jSONObject.optString(DESCRIPTION_JSON_FIELD));
        }
        if (!jSONObject.isNull(DESCRIPTION_CLEAN_JSON_FIELD)) {
            forum.setDescription_clean(jSONObject.optString(DESCRIPTION_CLEAN_JSON_FIELD));
        }
        if (!jSONObject.isNull(FORUMID_JSON_FIELD)) {
            forum.setForumid(jSONObject.optString(FORUMID_JSON_FIELD));
        }
        if (!jSONObject.isNull(CATEGORY_JSON_FIELD)) {
            forum.setCategory(JsonUtil.optBoolean(jSONObject, CATEGORY_JSON_FIELD));
        }
        if (!jSONObject.isNull(PARENTID_JSON_FIELD)) {
            forum.setParentid(jSONObject.optInt(PARENTID_JSON_FIELD));
        }
        if (!jSONObject.isNull(REPLYCOUNT_JSON_FIELD)) {
            forum.setReplycount(jSONObject.optInt(REPLYCOUNT_JSON_FIELD));
        }
        if (!jSONObject.isNull(SUBFORUMS_JSON_FIELD)) {
            // Each subforum entry goes back through create, so nested entries may be wrapped or
            // flat, and the nesting depth is bounded only by the JSON.
            forum.setSubforums(JsonUtil.optModelObjectList(jSONObject.opt(SUBFORUMS_JSON_FIELD), getFactory()));
        }
        if (!jSONObject.isNull(THREADCOUNT_JSON_FIELD)) {
            forum.setThreadcount(jSONObject.optInt(THREADCOUNT_JSON_FIELD));
        }
        if (!jSONObject.isNull(TITLE_JSON_FIELD)) {
            forum.setTitle(jSONObject.optString(TITLE_JSON_FIELD));
        }
        if (!jSONObject.isNull(TITLE_CLEAN_JSON_FIELD)) {
            forum.setTitle_clean(jSONObject.optString(TITLE_CLEAN_JSON_FIELD));
        }
        if (!jSONObject.isNull(STATUSICON_JSON_FIELD)) {
            forum.setStatusicon(jSONObject.optString(STATUSICON_JSON_FIELD));
        }
        // The two setLink calls take different value types: the boolean is_link flag is set first,
        // then the link string, and both run when both keys are present.
        if (!jSONObject.isNull(IS_LINK_JSON_FIELD)) {
            forum.setLink(JsonUtil.optBoolean(jSONObject, IS_LINK_JSON_FIELD));
        }
        if (!jSONObject.isNull(LINK_JSON_FIELD)) {
            forum.setLink(jSONObject.optString(LINK_JSON_FIELD));
        }
        return forum;
    }

    public static ForumFactory getFactory() {
        return factory;
    }

    @Override 
    public Forum create(JSONObject jSONObject) {
        // Wrapper shape: for {"forum":{...},"childforumbits":[...]} the inner object is read by
        // baseCreate, and then childforumbits replaces any subforums list the inner object
        // produced.
        if (jSONObject.optJSONObject(FORUM_JSON_FIELD) != null) {
            Forum baseCreate = getFactory().baseCreate(jSONObject.optJSONObject(FORUM_JSON_FIELD));
            if (!jSONObject.isNull(CHILDFORUMBITS_JSON_FIELD)) {
                baseCreate.setSubforums(JsonUtil.optModelObjectList(jSONObject.opt(CHILDFORUMBITS_JSON_FIELD), getFactory()));
            }
            return baseCreate;
        }
        // Flat shape, also used when "forum" exists but is not an object.
        return baseCreate(jSONObject);
    }

    /**
     * Skips wrapper detection, so a "forum" key inside the input is not unwrapped.
     */
    public Forum create1(JSONObject jSONObject) {
        return getFactory().baseCreate(jSONObject);
    }
}
