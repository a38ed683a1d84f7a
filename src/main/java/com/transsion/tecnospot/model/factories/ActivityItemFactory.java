/*
 * Builds an ActivityItem from one JSON object of an activity feed. create checks each known nested
 * key and, when it is present and not JSON null, passes the nested object to a private builder
 * that copies its fields onto a new sub-object. The attach array goes through parseAttachments
 * instead. Every builder calls a setter only for keys that are present and non-null, so missing
 * keys leave the bean's own defaults. getFactory hands out one shared instance, and since the
 * factory keeps no per-call state, calls on it do not affect each other.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ActivityItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityItemFactory implements ModelFactory {

    /**
     * Created when the class loads and returned by getFactory; the default constructor is still
     * usable, so other instances can exist.
     */
    private static ActivityItemFactory factory = new ActivityItemFactory();

    /**
     * Keys read from the incoming JSON. Some keys, such as postuserinfo, votes, credit and sticky,
     * are written as literals at their point of use instead.
     */
    private static final String ACTIVITY_JSON_FIELD = "activity";
    private static final String DATELINE_JSON_FIELD = "dateline";
    private static final String FORUMID_JSON_FIELD = "forumid";
    private static final String FORUMINFO_JSON_FIELD = "foruminfo";
    private static final String USERINFO_JSON_FIELD = "userinfo";
    private static final String POSTINFO_JSON_FIELD = "postinfo";
    private static final String THREADINFO_JSON_FIELD = "threadinfo";
    private static final String NODEINFO_JSON_FIELD = "nodeinfo";
    private static final String POSTDATE_JSON_FIELD = "postdate";
    private static final String POSTTIME_JSON_FIELD = "posttime";
    private static final String SECTION_JSON_FIELD = "section";
    private static final String TYPE_JSON_FIELD = "type";
    private static final String SCORE_JSON_FIELD = "score";
    private static final String PARENTURL_JSON_FIELD = "parenturl";
    private static final String PARENTTITLE_JSON_FIELD = "parenttitle";
    private static final String VIEWCOUNT_JSON_FIELD = "viewcount";
    private static final String NODEID_JSON_FIELD = "nodeid";
    private static final String COMMENTS_VISIBLE_JSON_FIELD = "comments_visible";
    private static final String VIEWS_JSON_FIELD = "views";
    private static final String BLOG_TITLE_JSON_FIELD = "blog_title";
    private static final String BLOGID_JSON_FIELD = "blogid";
    private static final String BLOGINFO_JSON_FIELD = "bloginfo";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String FULLURL_JSON_FIELD = "fullurl";
    private static final String PREVIEW_JSON_FIELD = "preview";
    private static final String ARTICLE_JSON_FIELD = "articleinfo";
    private static final String POSTID_JSON_FIELD = "postid";
    private static final String THREADID_JSON_FIELD = "threadid";
    private static final String VMID_JSON_FIELD = "vmid";
    private static final String MESSAGEINFO_JSON_FIELD = "messageinfo";
    private static final String SHOW_JSON_FIELD = "show";
    private static final String ATTACH_JSON_FIELD = "attach";
    private static final String THUMBNAIL_HEIGHT_JSON_FIELD = "thumbnail_height";
    private static final String THUMBNAIL_WIDTH_JSON_FIELD = "thumbnail_width";
    private static final String ATTACHMENTID_JSON_FIELD = "attachmentid";
    private static final String BLOGTEXTINFO_JSON_FIELD = "blogtextinfo";
    private static final String BLOGTEXTID_JSON_FIELD = "blogtextid";
    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String USERNAME_JSON_FIELD = "username";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String USERINFO2_JSON_FIELD = "userinfo2";
    private static final String ALBUMINFO_JSON_FIELD = "albuminfo";
    private static final String ALBUMID_JSON_FIELD = "albumid";
    private static final String PHOTOCOUNT_JSON_FIELD = "photocount";
    private static final String SHOWAVATAR_JSON_FIELD = "showavatar";
    private static final String POLLID_JSON_FIELD = "pollid";


    /**
     * Every activity field is copied as text through optString, so a numeric score of 5 arrives as
     * "5". isNull is true both for a missing key and for an explicit JSON null, and either case
     * leaves the setter uncalled.
     */
    private ActivityItem.Activity createActivity(final JSONObject obj) {
        ActivityItem.Activity item = new ActivityItem.Activity();

        if (!obj.isNull(POSTTIME_JSON_FIELD)) {
            item.setPosttime(obj.optString(POSTTIME_JSON_FIELD));
        }

        if (!obj.isNull(POSTDATE_JSON_FIELD)) {
            item.setPostdate(obj.optString(POSTDATE_JSON_FIELD));
        }

        if (!obj.isNull(SECTION_JSON_FIELD)) {
            item.setSection(obj.optString(SECTION_JSON_FIELD));
        }

        if (!obj.isNull(TYPE_JSON_FIELD)) {
            item.setType(obj.optString(TYPE_JSON_FIELD));
        }
        
        if (!obj.isNull(SCORE_JSON_FIELD)) {
            item.setScore(obj.optString(SCORE_JSON_FIELD));
        }

        return item;
    }

    /**
     * nodeid is kept as a string while viewcount is read as an int.
     */
    private ActivityItem.NodeInfo createNodeInfo(final JSONObject obj) {
        ActivityItem.NodeInfo item = new ActivityItem.NodeInfo();

        if (!obj.isNull(TITLE_JSON_FIELD)) {
            item.setTitle(obj.optString(TITLE_JSON_FIELD));
        }

        if (!obj.isNull(PARENTURL_JSON_FIELD)) {
            item.setParenturl(obj.optString(PARENTURL_JSON_FIELD));
        }

        if (!obj.isNull(PARENTTITLE_JSON_FIELD)) {
            item.setParenttitle(obj.optString(PARENTTITLE_JSON_FIELD));
        }

        if (!obj.isNull(VIEWCOUNT_JSON_FIELD)) {
            // optInt accepts a number or a numeric string, so "12" and 12 both give 12; text that
            // is not a number gives 0.
            item.setViewcount(obj.optInt(VIEWCOUNT_JSON_FIELD));
        }

        if (!obj.isNull(NODEID_JSON_FIELD)) {
            item.setNodeid(obj.optString(NODEID_JSON_FIELD));
        }

        return item;
    }

    /**
     * Used for both the userinfo and userinfo2 blocks.
     */
    private ActivityItem.UserInfo createUserInfo(final JSONObject obj) {
        ActivityItem.UserInfo item = new ActivityItem.UserInfo();

        if (!obj.isNull(USERID_JSON_FIELD)) {
            item.setUserid(obj.optString(USERID_JSON_FIELD));
        }

        if (!obj.isNull(USERNAME_JSON_FIELD)) {
            item.setUsername(obj.optString(USERNAME_JSON_FIELD));
        }

        if (!obj.isNull(AVATARURL_JSON_FIELD)) {
            item.setAvatarurl(obj.optString(AVATARURL_JSON_FIELD));
        }

        if (!obj.isNull(SHOWAVATAR_JSON_FIELD)) {
            // showavatar is read as text and converted by JsonUtil.getBooleanValue with true as
            // its second argument.
            item.setShowavatar(JsonUtil.getBooleanValue(obj.optString(SHOWAVATAR_JSON_FIELD), true));
        }

        return item;
    }

    /**
     * Reads the same user id, name and avatar keys as createUserInfo but stores them on the
     * post-user object. It also adds the poster's credit as an int and user level as a string.
     */
    private ActivityItem.PostUserInfo createPostUserInfo(final JSONObject obj) {
        ActivityItem.PostUserInfo item = new ActivityItem.PostUserInfo();

        if (!obj.isNull(USERID_JSON_FIELD)) {
            item.setPostuserid(obj.optString(USERID_JSON_FIELD));
        }

        if (!obj.isNull(USERNAME_JSON_FIELD)) {
            item.setPostusername(obj.optString(USERNAME_JSON_FIELD));
        }

        if (!obj.isNull(AVATARURL_JSON_FIELD)) {
            item.setPostuseravatarurl(obj.optString(AVATARURL_JSON_FIELD));
        }
        
        if (!obj.isNull(SHOWAVATAR_JSON_FIELD)) {
            item.setShowpostuseruvatar(JsonUtil.getBooleanValue(obj.optString(SHOWAVATAR_JSON_FIELD), true));
        }
        if (!obj.isNull("credit")) {
            item.setPostusercredit(obj.optInt("credit"));
        }
        if (!obj.isNull("userlevel")) {
            item.setPostuserlevel(obj.optString("userlevel"));
        }
        obj.isNull("medalurl");

        return item;
    }

    /**
     * Ids such as threadid, forumid and pollid stay strings, while votes, replycount, views,
     * countryid and canlike are read as ints, each 0 when the text is not numeric.
     */
    private ActivityItem.ThreadInfo createThreadInfo(final JSONObject obj) {
        ActivityItem.ThreadInfo item = new ActivityItem.ThreadInfo();

        if (!obj.isNull(THREADID_JSON_FIELD)) {
            item.setThreadid(obj.optString(THREADID_JSON_FIELD));
        }

        if (!obj.isNull(TITLE_JSON_FIELD)) {
            item.setTitle(obj.optString(TITLE_JSON_FIELD));
        }

        if (!obj.isNull("votes")) {
            item.setVotes(obj.optInt("votes"));
        }

        if (!obj.isNull("forumid")) {
            item.setForumid(obj.optString("forumid"));
        }

        if (!obj.isNull(POLLID_JSON_FIELD)) {
            item.setPollid(obj.optString(POLLID_JSON_FIELD));
        }

        if (!obj.isNull("replycount")) {
            item.setReplycount(obj.optInt("replycount"));
        }

        if (!obj.isNull("views")) {
            item.setViews(obj.optInt("views"));
        }

        if (!obj.isNull(PREVIEW_JSON_FIELD)) {
            item.setPreview(obj.optString(PREVIEW_JSON_FIELD));
        }

        if (!obj.isNull("countryid")) {
            item.setCountryid(obj.optInt("countryid"));
        }

        if (!obj.isNull("countryname")) {
            item.setCountryName(obj.optString("countryname"));
        }

        if (!obj.isNull("taglist")) {
            // taglist is stored as one string; if the JSON holds an array here, optString returns
            // that array's JSON text.
            item.setTaglist(obj.optString("taglist"));
        }

        if (!obj.isNull("canlike")) {
            item.setCanlike(obj.optInt("canlike"));
        }
        if (!obj.isNull("sticky")) {
            // sticky is true only when the value reads as exactly 1: "1" or 1 gives true, while 0,
            // 2 or a non-numeric value (read as 0) gives false.
            item.setSticky(obj.optInt("sticky") == 1);
        }

        return item;
    }

    /**
     * forumid and title are copied as strings; either stays unset when missing or null.
     */
    private ActivityItem.ForumInfo createForumInfo(final JSONObject obj) {
        ActivityItem.ForumInfo item = new ActivityItem.ForumInfo();

        if (!obj.isNull(FORUMID_JSON_FIELD)) {
            item.setForumid(obj.optString(FORUMID_JSON_FIELD));
        }

        if (!obj.isNull(TITLE_JSON_FIELD)) {
            item.setTitle(obj.optString(TITLE_JSON_FIELD));
        }

        return item;
    }

    /**
     * fullurl and preview are both kept as text; a JSON number here comes back in its string form.
     */
    private ActivityItem.ArticleInfo createArticleInfo(final JSONObject obj) {
        ActivityItem.ArticleInfo item = new ActivityItem.ArticleInfo();

        if (!obj.isNull(FULLURL_JSON_FIELD)) {
            item.setFullurl(obj.optString(FULLURL_JSON_FIELD));
        }

        if (!obj.isNull(PREVIEW_JSON_FIELD)) {
            item.setPreview(obj.optString(PREVIEW_JSON_FIELD));
        }

        return item;
    }

    private ActivityItem.PostInfo createPostInfo(final JSONObject obj) {
        ActivityItem.PostInfo item = new ActivityItem.PostInfo();

        if (!obj.isNull(THREADID_JSON_FIELD)) {
            item.setThreadid(obj.optString(THREADID_JSON_FIELD));
        }

        if (!obj.isNull(POSTID_JSON_FIELD)) {
            item.setPostid(obj.optString(POSTID_JSON_FIELD));
        }

        if (!obj.isNull(PREVIEW_JSON_FIELD)) {
            item.setPreview(obj.optString(PREVIEW_JSON_FIELD));
        }

        return item;
    }

    /**
     * The messageinfo block maps onto a PrivateMessage, taking its vmid and preview.
     */
    private ActivityItem.PrivateMessage createMessageInfo(final JSONObject obj) {
        ActivityItem.PrivateMessage item = new ActivityItem.PrivateMessage();

        if (!obj.isNull(VMID_JSON_FIELD)) {
            item.setVmid(obj.optString(VMID_JSON_FIELD));
        }

        if (!obj.isNull(PREVIEW_JSON_FIELD)) {
            item.setPreview(obj.optString(PREVIEW_JSON_FIELD));
        }

        return item;
    }

    /**
     * Both title and blog_title are copied, into separate fields.
     */
    private ActivityItem.BlogInfo createBlogInfo(final JSONObject obj) {
        ActivityItem.BlogInfo item = new ActivityItem.BlogInfo();

        if (!obj.isNull(BLOGID_JSON_FIELD)) {
            item.setBlogid(obj.optString(BLOGID_JSON_FIELD));
        }

        if (!obj.isNull(TITLE_JSON_FIELD)) {
            item.setTitle(obj.optString(TITLE_JSON_FIELD));
        }

        if (!obj.isNull(BLOG_TITLE_JSON_FIELD)) {
            item.setBlog_title(obj.optString(BLOG_TITLE_JSON_FIELD));
        }

        if (!obj.isNull(COMMENTS_VISIBLE_JSON_FIELD)) {
            // comments_visible is read as text and converted by JsonUtil.getBooleanValue with
            // false as its second argument.
            item.setComments_visible(JsonUtil
                    .getBooleanValue(obj.optString(COMMENTS_VISIBLE_JSON_FIELD), false));
        }

        if (!obj.isNull(VIEWS_JSON_FIELD)) {
            item.setViews(obj.optInt(VIEWS_JSON_FIELD));
        }

        if (!obj.isNull(PREVIEW_JSON_FIELD)) {
            item.setPreview(obj.optString(PREVIEW_JSON_FIELD));
        }

        return item;
    }

    private ActivityItem.AlbumInfo createAlbumInfo(final JSONObject obj) {
        ActivityItem.AlbumInfo item = new ActivityItem.AlbumInfo();

        if (!obj.isNull(ALBUMID_JSON_FIELD)) {
            // Unlike the other ids, albumid is read as an int, so a non-numeric value becomes 0.
            item.setAlbumid(obj.optInt(ALBUMID_JSON_FIELD));
        }

        if (!obj.isNull(TITLE_JSON_FIELD)) {
            item.setTitle(obj.optString(TITLE_JSON_FIELD));
        }

        return item;
    }

    /**
     * blogtextid is kept as a string alongside the preview text.
     */
    private ActivityItem.BlogTextInfo createBlogTextInfo(final JSONObject obj) {
        ActivityItem.BlogTextInfo item = new ActivityItem.BlogTextInfo();

        if (!obj.isNull(BLOGTEXTID_JSON_FIELD)) {
            item.setBlogtextid(obj.optString(BLOGTEXTID_JSON_FIELD));
        }

        if (!obj.isNull(PREVIEW_JSON_FIELD)) {
            item.setPreview(obj.optString(PREVIEW_JSON_FIELD));
        }

        return item;
    }

    /**
     * Makes one Attach per array element, in array order, so an empty array gives an empty list.
     * optJSONObject returns null for an element that is not an object, and the isNull call on it
     * then throws NullPointerException.
     */
    private List parseAttachments(final JSONArray array) {
        List attachments = new ArrayList();

        for (int i = 0, size = array.length(); i < size; ++i) {
            JSONObject obj = array.optJSONObject(i);
            ActivityItem.Attach attach = new ActivityItem.Attach();

            // Thumbnail sizes are read as ints, dateline as a long and attachmentid as a string;
            // each is left unset when missing or null.
            if (!obj.isNull(THUMBNAIL_HEIGHT_JSON_FIELD)) {
                attach.setThumbnail_height(obj.optInt(THUMBNAIL_HEIGHT_JSON_FIELD));
            }

            if (!obj.isNull(THUMBNAIL_WIDTH_JSON_FIELD)) {
                attach.setThumbnail_width(obj.optInt(THUMBNAIL_WIDTH_JSON_FIELD));
            }

            if (!obj.isNull(DATELINE_JSON_FIELD)) {
                attach.setDateline(obj.optLong(DATELINE_JSON_FIELD));
            }

            if (!obj.isNull(ATTACHMENTID_JSON_FIELD)) {
                attach.setAttachmentid(obj.optString(ATTACHMENTID_JSON_FIELD));
            }

            attachments.add(attach);
        }

        return attachments;
    }

    /**
     * Returns the same instance on every call.
     */
    public static ActivityItemFactory getFactory() {
        return factory;
    }

    /**
     * Expects a non-null object. Each nested key is handled on its own, so the order of the checks
     * does not change the result. optJSONObject returns null when a key holds something other than
     * an object, such as a string, and the chosen builder then throws NullPointerException on its
     * first isNull call.
     */
    @Override
    public ActivityItem create(final JSONObject obj) {
        ActivityItem item = new ActivityItem();

        obj.isNull(SHOW_JSON_FIELD);

        // The activity block's post date and time are taken as given from the JSON, with no
        // parsing or reformatting.
        if (!obj.isNull(ACTIVITY_JSON_FIELD)) {
            item.setActivity(createActivity(obj.optJSONObject(ACTIVITY_JSON_FIELD)));
        }

        if (!obj.isNull(FORUMINFO_JSON_FIELD)) {
            item.setForuminfo(createForumInfo(obj.optJSONObject(FORUMINFO_JSON_FIELD)));
        }

        if (!obj.isNull(USERINFO_JSON_FIELD)) {
            item.setUserinfo(createUserInfo(obj.optJSONObject(USERINFO_JSON_FIELD)));
        }
        // The poster comes from its own postuserinfo key, read independently of userinfo.
        if (!obj.isNull("postuserinfo")) {
            item.setPostUserInfo(createPostUserInfo(obj.optJSONObject("postuserinfo")));
        }

        if (!obj.isNull(THREADINFO_JSON_FIELD)) {
            item.setThreadinfo(createThreadInfo(obj.optJSONObject(THREADINFO_JSON_FIELD)));
        }

        if (!obj.isNull(NODEINFO_JSON_FIELD)) {
            item.setNodeInfo(createNodeInfo(obj.optJSONObject(NODEINFO_JSON_FIELD)));
        }

        if (!obj.isNull(ARTICLE_JSON_FIELD)) {
            item.setArticleinfo(createArticleInfo(obj.optJSONObject(ARTICLE_JSON_FIELD)));
        }

        if (!obj.isNull(POSTINFO_JSON_FIELD)) {
            item.setPostinfo(createPostInfo(obj.optJSONObject(POSTINFO_JSON_FIELD)));
        }

        if (!obj.isNull(BLOGINFO_JSON_FIELD)) {
            item.setBloginfo(createBlogInfo(obj.optJSONObject(BLOGINFO_JSON_FIELD)));
        }

        if (!obj.isNull(BLOGTEXTINFO_JSON_FIELD)) {
            item.setBlogtextinfo(createBlogTextInfo(obj.optJSONObject(BLOGTEXTINFO_JSON_FIELD)));
        }

        if (!obj.isNull(MESSAGEINFO_JSON_FIELD)) {
            item.setMessageinfo(createMessageInfo(obj.optJSONObject(MESSAGEINFO_JSON_FIELD)));
        }

        if (!obj.isNull(ALBUMINFO_JSON_FIELD)) {
            item.setAlbuminfo(createAlbumInfo(obj.optJSONObject(ALBUMINFO_JSON_FIELD)));
        }

        // userinfo2 reuses createUserInfo, so it is parsed with exactly the same key rules as
        // userinfo.
        if (!obj.isNull(USERINFO2_JSON_FIELD)) {
            item.setUserinfo2(createUserInfo(obj.optJSONObject(USERINFO2_JSON_FIELD)));
        }

        // photocount sits at the top level rather than inside a nested block and is read as an
        // int.
        if (!obj.isNull(PHOTOCOUNT_JSON_FIELD)) {
            item.setPhotocount(obj.optInt(PHOTOCOUNT_JSON_FIELD));
        }

        // optJSONArray returns null when attach is not an array, and parseAttachments then throws
        // NullPointerException on array.length().
        if (!obj.isNull(ATTACH_JSON_FIELD)) {
            List attachments = parseAttachments(obj.optJSONArray(ATTACH_JSON_FIELD));
            item.setAttachments(attachments);
        }


        return item;
    }
}
