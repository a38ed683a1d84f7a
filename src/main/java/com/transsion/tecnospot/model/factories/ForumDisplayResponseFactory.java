/*
 * Builds a ForumDisplayResponse from a forum-page JSON payload. create reads the nested "response"
 * object and passes its forumbits, foruminfo, threadbits, threadbits_sticky and prefix_options to
 * the ForumFactory, ThreadFactory and ThreadPrefixOptionGroupFactory singletons. It then calls
 * addExtraForumShowInfo on the outer object, which copies permission and subscription flags from
 * its "show" object onto the forum info. That call has to come after foruminfo is set: if it ran
 * first, its flags would sit on a Forum that a later setForuminfo replaces.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.ForumDisplayResponse;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ForumDisplayResponseFactory implements ModelFactory {
    private static final String TAG = "ForumDisplayResponseFactory";
    private static final String CANAPPROVEUNAPPROVETHREAD_JSON_FIELD = "approvethread";
    private static final String CANDELETETHREADASSPAM_JSON_FIELD = "spamctrls";
    private static final String CANDELETETHREADS_JSON_FIELD = "deletethread";
    private static final String CANMODERATED_JSON_FIELD = "inlinemod";
    private static final String CANMOVETHREAD_JSON_FIELD = "movethread";
    private static final String CANOPENCLOSETHREAD_JSON_FIELD = "openthread";
    private static final String FORUMBITS_JSON_FIELD = "forumbits";
    private static final String FORUMINFO_JSON_FIELD = "foruminfo";
    private static final String PREFIX_OPTIONS_JSON_FIELD = "prefix_options";
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String SHOW_JSON_FIELD = "show";
    private static final String SUBSCRIBED_JSON_FIELD = "subscribed_to_forum";
    private static final String THREADBITSSTICKY_JSON_FIELD = "threadbits_sticky";
    private static final String THREADBITS_JSON_FIELD = "threadbits";
    /**
     * Single shared instance returned by getFactory; the class keeps no per-call fields, so one
     * instance serves every caller.
     */
    private static ForumDisplayResponseFactory factory = new ForumDisplayResponseFactory();

    public static ForumDisplayResponseFactory getFactory() {
        return factory;
    }

    /**
     * Copies the "show" flags onto the response's Forum, changing the response in place; the JSON
     * passed in is the outer payload, not its "response" object.
     */
    public void addExtraForumShowInfo(ForumDisplayResponse forumDisplayResponse, JSONObject jSONObject) {
        Forum foruminfo = forumDisplayResponse.getForuminfo();
        // A payload with "show" but no foruminfo still gets its flags, which are kept on a fresh
        // empty Forum attached to the response.
        if (foruminfo == null) {
            Forum foruminfo2 = new Forum();
            foruminfo = foruminfo2;
            forumDisplayResponse.setForuminfo(foruminfo2);
        }
        // isNull is true both for a missing key and for a JSON null, and optJSONObject then yields
        // null when "show" is not an object (for example "show": 1), so both checks are needed
        // before any flag is read.
        if (!jSONObject.isNull(SHOW_JSON_FIELD)) {
            JSONObject optJSONObject = jSONObject.optJSONObject(SHOW_JSON_FIELD);
            if (optJSONObject != null) {
                // Each flag is set only when its key is present and non-null, so an absent key
                // leaves whatever value the Forum already holds instead of forcing false.
                if (!optJSONObject.isNull(CANAPPROVEUNAPPROVETHREAD_JSON_FIELD)) {
                    foruminfo.setCanApproveUnapproveThread(JsonUtil.optBoolean(optJSONObject, CANAPPROVEUNAPPROVETHREAD_JSON_FIELD));
                }
                if (!optJSONObject.isNull(CANDELETETHREADS_JSON_FIELD)) {
                    foruminfo.setCanDeleteThreads(JsonUtil.optBoolean(optJSONObject, CANDELETETHREADS_JSON_FIELD));
                }
                if (!optJSONObject.isNull(CANMODERATED_JSON_FIELD)) {
                    foruminfo.setCanModerate(JsonUtil.optBoolean(optJSONObject, CANMODERATED_JSON_FIELD));
                }
                if (!optJSONObject.isNull(CANMOVETHREAD_JSON_FIELD)) {
                    foruminfo.setCanMoveThread(JsonUtil.optBoolean(optJSONObject, CANMOVETHREAD_JSON_FIELD));
                }
                if (!optJSONObject.isNull(CANOPENCLOSETHREAD_JSON_FIELD)) {
                    foruminfo.setCanOpenCloseThread(JsonUtil.optBoolean(optJSONObject, CANOPENCLOSETHREAD_JSON_FIELD));
                }
                if (!optJSONObject.isNull(CANDELETETHREADASSPAM_JSON_FIELD)) {
                    foruminfo.setCanDeleteThreadAsSpam(JsonUtil.optBoolean(optJSONObject, CANDELETETHREADASSPAM_JSON_FIELD));
                }
                // The literal matches SUBSCRIBED_JSON_FIELD.
                if (!optJSONObject.isNull("subscribed_to_forum")) {
                    foruminfo.setSubscribed(JsonUtil.optBoolean(optJSONObject, "subscribed_to_forum"));
                }
            }
        }
    }

    @Override // com.transsion.tecnospot.model.factories.ModelFactory
    public  ForumDisplayResponse create(JSONObject jSONObject) {
        ForumDisplayResponse forumDisplayResponse = new ForumDisplayResponse();
        // Without a "response" object nothing here is set and the list fields stay at the bean's
        // defaults, but the show flags below are still applied.
        if (jSONObject.optJSONObject("response") != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject("response");
            if (!optJSONObject.isNull("forumbits")) {
                forumDisplayResponse.setForumbits(JsonUtil.optModelObjectList(optJSONObject.opt("forumbits"), ForumFactory.getFactory()));
            }
            if (!optJSONObject.isNull("foruminfo")) {
                forumDisplayResponse.setForuminfo(ForumFactory.getFactory().create(optJSONObject.optJSONObject("foruminfo")));
            }
            if (!optJSONObject.isNull("threadbits")) {
                forumDisplayResponse.setThreadbits(JsonUtil.optModelObjectList(optJSONObject.opt("threadbits"), ThreadFactory.getFactory()));
            }
            if (!optJSONObject.isNull("threadbits_sticky")) {
                // Sticky threads arrive in their own array, so the sticky flag is set here on each
                // parsed element; the cast relies on ThreadFactory producing Thread beans.
                List list = JsonUtil.optModelObjectList(optJSONObject.opt("threadbits_sticky"), ThreadFactory.getFactory());
                Iterator it = (list).iterator();
                while (it.hasNext()) {
                    ((com.transsion.tecnospot.model.beans.Thread) it.next()).setSticky(true);
                }
                forumDisplayResponse.setThreadbitsSticky(list);
            }
            if (!optJSONObject.isNull("prefix_options")) {
                forumDisplayResponse.setPrefixOptionGroups(JsonUtil.optModelObjectList(optJSONObject.opt("prefix_options"), ThreadPrefixOptionGroupFactory.getFactory()));
            }
        }
        // Runs whether or not "response" existed, and runs after foruminfo is set so the flags
        // land on the parsed Forum.
        addExtraForumShowInfo(forumDisplayResponse, jSONObject);
        return forumDisplayResponse;
    }
}
