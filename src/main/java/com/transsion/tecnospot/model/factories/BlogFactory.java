/*
 * Builds a Blog bean from one JSON object. Most fields come from its nested "blog" object; when
 * that key is null or absent, they come instead from a nested "thread" object parsed by
 * ThreadFactory. Fields missing inside "blog" are filled from top-level siblings ("avatar",
 * "blogposter"), and the top-level "status" and "show" objects are read for either shape.
 * BlogListResponseFactory passes each element of a blog list to the shared instance from
 * getFactory, so the factory keeps no per-call state and every value lives in the Blog it returns.
 * Keys that are absent or JSON null leave the matching Blog field untouched.
 */
package com.transsion.tecnospot.model.factories;

import android.util.Log;

import com.transsion.tecnospot.model.beans.Attachment;
import com.transsion.tecnospot.model.beans.Blog;
import com.transsion.tecnospot.model.beans.Thread;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class BlogFactory implements ModelFactory {

    private static final String TAG = "BlogFactory";

    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String AVATAR_JSON_FIELD = "avatar";
    private static final String BLOGID_JSON_FIELD = "blogid";
    private static final String BLOGPOSTER_JSON_FIELD = "blogposter";
    private static final String BLOGTITLE_JSON_FIELD = "blogtitle";
    private static final String CANEDIT_JSON_FIELD = "edit";
    private static final String CANPOSTCOMMENT_JSON_FIELD = "postcomment";
    private static final String COMMENTS_VISIBLE_JSON_FIELD = "comments_visible";
    private static final String COMMENTS_TOTAL_JSON_FIELD = "comments_total";
    private static final String IMAGEATTACHMENTS_JSON_FIELD = "imageattachments";
    private static final String MESSAGE_BBCODE_JSON_FIELD = "message_bbcode";
    private static final String MESSAGE_PLAIN_JSON_FIELD = "message_plain";
    private static final String MESSAGE_JSON_FIELD = "message";
    private static final String OTHERATTACHMENTS_JSON_FIELD = "otherattachments";
    private static final String POSTEDBY_USERNAME_JSON_FIELD = "postedby_username";
    private static final String PREVIEWTEXT_JSON_FIELD = "previewtext";
    private static final String PROFILEPICURL_JSON_FIELD = "profilepicurl";
    private static final String RATINGNUM_JSON_FIELD = "ratingnum";
    private static final String SHOW_JSON_FIELD = "show";
    private static final String STATUS_JSON_FIELD = "status";
    private static final String THUMBNAILATTACHMENTS_JSON_FIELD = "thumbnailattachments";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String BLOG_JSON_FIELD = "blog";
    private static final String TIME_JSON_FIELD = "time";
    private static final String TYPE_JSON_FIELD = "type";
    private static final String USERNAME_JSON_FIELD = "username";
    private static final String THREAD_JSON_FIELD = "thread";
    /**
     * Key inside the "avatar" object that holds the url string; it is read as a literal object
     * key, not as an array index.
     */
    private static final String ZERO_JSON_FIELD = "0";

    /**
     * Single shared instance. The class has no instance fields, so every caller of getFactory gets
     * the same object and calls do not interfere with each other.
     */
    private static BlogFactory factory = new BlogFactory();

    public static BlogFactory getFactory() {
        return factory;
    }

    /**
     * Inserts into blog avatarurl field based on !"avatar" and !"0" in the
     * provided json
     * <p/>
     * Notes:Used when the "blog" object in the provided json has no avatarurl
     */
    public void addExtraAvatarurl(Blog blog, JSONObject jObj) {
        // Reads avatar["0"] from the top-level object, so {"avatar":{"0":"a.png"}} sets avatarurl
        // to "a.png". If avatar is an array or a string, optJSONObject returns null and nothing is
        // set.
        if (!jObj.isNull("avatar")) {
            JSONObject avatar = jObj.optJSONObject("avatar");
            if (avatar != null && !avatar.isNull("0")) {
                String avatarurl = avatar.optString("0");
                blog.setAvatarurl(avatarurl);
            }
        }
    }

    /**
     * Returns null only for null input; any other object yields a Blog, which may have no fields
     * set if neither "blog" nor "thread" is usable. The "blog" shape wins when both keys are
     * present, because the thread branch is an else.
     */
    @Override
    public Blog create(JSONObject jObj) {
        Blog retVal = null;
        if (jObj != null) {
            retVal = new Blog();
            if (!jObj.isNull(BLOG_JSON_FIELD)) {
                JSONObject blog = jObj.optJSONObject(BLOG_JSON_FIELD);
                if (blog != null) {
                    // The avatarurl inside "blog" takes precedence; the top-level avatar["0"]
                    // fallback runs only when that value is null or absent.
                    if (!blog.isNull(AVATARURL_JSON_FIELD)) {
                        String avatarurl = blog.optString(AVATARURL_JSON_FIELD);
                        retVal.setAvatarurl(avatarurl);
                    } else {
                        addExtraAvatarurl(retVal, jObj);
                    }

                    if (!blog.isNull(BLOGID_JSON_FIELD)) {
                        String blogid = blog.optString(BLOGID_JSON_FIELD);
                        retVal.setBlogid(blogid);
                    }
                    if (!blog.isNull(BLOGTITLE_JSON_FIELD)) {
                        String blogtitle = blog.optString(BLOGTITLE_JSON_FIELD);
                        retVal.setBlogtitle(blogtitle);
                    }
                    // Both counts go into the same commentsTotal field, and comments_visible is
                    // preferred. For {"comments_visible":3,"comments_total":10} the result is 3;
                    // comments_total is read only when comments_visible is null or missing.
                    if (!blog.isNull(COMMENTS_VISIBLE_JSON_FIELD)) {
                        int commentsVisible = blog
                                .optInt(COMMENTS_VISIBLE_JSON_FIELD);
                        retVal.setCommentsTotal(commentsVisible);
                        // Set total comments count
                    } else if (!blog.isNull(COMMENTS_TOTAL_JSON_FIELD)) {
                        int commentsTotal = blog
                                .optInt(COMMENTS_TOTAL_JSON_FIELD);
                        retVal.setCommentsTotal(commentsTotal);
                    }
                    // The message field is preferred; previewtext fills that same field only when
                    // message is null or absent.
                    if (!blog.isNull(MESSAGE_JSON_FIELD)) {
                        String message = blog.optString(MESSAGE_JSON_FIELD);
                        retVal.setMessage(message);
                        // Set blog message
                    } else if (!blog.isNull(PREVIEWTEXT_JSON_FIELD)) {
                        String previewtext = blog
                                .optString(PREVIEWTEXT_JSON_FIELD);
                        retVal.setMessage(previewtext);
                    }
                    if (!blog.isNull(MESSAGE_PLAIN_JSON_FIELD)) {
                        String messagePlain = blog
                                .optString(MESSAGE_PLAIN_JSON_FIELD);
                        retVal.setMessage_plain(messagePlain);
                    }
                    if (!blog.isNull(MESSAGE_BBCODE_JSON_FIELD)) {
                        String bbcode = blog.optString(MESSAGE_BBCODE_JSON_FIELD);
                        retVal.setMessage_bbcode(bbcode);
                    }
                    // The poster name comes from blog.postedby_username, or else from the
                    // top-level blogposter.username. If blogposter is not an object, optJSONObject
                    // yields null and the name stays unset.
                    if (!blog.isNull(POSTEDBY_USERNAME_JSON_FIELD)) {
                        String postedby = blog
                                .optString(POSTEDBY_USERNAME_JSON_FIELD);
                        retVal.setPostedby_username(postedby);
                        // Set username of poster
                    } else if (!jObj.isNull(BLOGPOSTER_JSON_FIELD)) {
                        JSONObject blogposter = jObj
                                .optJSONObject(BLOGPOSTER_JSON_FIELD);
                        if (blogposter != null
                                && !blogposter.isNull(USERNAME_JSON_FIELD)) {
                            String username = blogposter
                                    .optString(USERNAME_JSON_FIELD);
                            retVal.setPostedby_username(username);
                        }
                    }
                    if (!blog.isNull(PROFILEPICURL_JSON_FIELD)) {
                        String profilepicurl = blog
                                .optString(PROFILEPICURL_JSON_FIELD);
                        retVal.setProfilepicurl(profilepicurl);
                    }
                    // ratingnum is kept as a string; optString turns a numeric JSON value into its
                    // text form, so 4 becomes "4".
                    if (!blog.isNull(RATINGNUM_JSON_FIELD)) {
                        String ratingnum = blog.optString(RATINGNUM_JSON_FIELD);
                        retVal.setRatingnum(ratingnum);
                    }
                    // time is read as a long with optLong, which gives 0 when the value is not
                    // numeric, and JsonUtil.optDate converts it to the post date.
                    if (!blog.isNull(TIME_JSON_FIELD)) {
                        long time = blog.optLong(TIME_JSON_FIELD);
                        retVal.setPostDate(JsonUtil.optDate(time));
                        // Set blog time created
                    }
                    if (!blog.isNull(TITLE_JSON_FIELD)) {
                        String title = blog.optString(TITLE_JSON_FIELD);
                        retVal.setTitle(title);
                        // Set blog title
                    }
                    // Each attachment key may hold any JSON value, so the raw object from opt is
                    // passed to JsonUtil.optModelObjectList, which builds the list with the shared
                    // AttachmentFactory. The thumbnail, image and other lists are parsed
                    // independently of each other.
                    if (!blog.isNull(THUMBNAILATTACHMENTS_JSON_FIELD)) {
                        Object obj = blog.opt(THUMBNAILATTACHMENTS_JSON_FIELD);
                        List<Attachment> thumbnailAttachments = JsonUtil
                                .optModelObjectList(obj,
                                        AttachmentFactory.getFactory());
                        retVal.setThumbnailattachments(thumbnailAttachments);
                    }
                    if (!blog.isNull(IMAGEATTACHMENTS_JSON_FIELD)) {
                        Object obj = blog.opt(IMAGEATTACHMENTS_JSON_FIELD);
                        List<Attachment> imageattachments = JsonUtil
                                .optModelObjectList(obj,
                                        AttachmentFactory.getFactory());
                        retVal.setImageattachments(imageattachments);
                    }
                    if (!blog.isNull(OTHERATTACHMENTS_JSON_FIELD)) {
                        Object obj = blog.opt(OTHERATTACHMENTS_JSON_FIELD);
                        List<Attachment> otherattachments = JsonUtil
                                .optModelObjectList(obj,
                                        AttachmentFactory.getFactory());
                        retVal.setOtherattachments(otherattachments);
                    }

                }
            } else if (!jObj.isNull(THREAD_JSON_FIELD)) {
                // Thread shape: a new ThreadFactory parses the object and its fields are copied
                // onto the Blog. threadtitle becomes the title, preview becomes message_plain,
                // postusername the poster, lastposttime the post date, replycount the comment
                // total and threadid the blogid.
                JSONObject jsonObject = jObj.optJSONObject(THREAD_JSON_FIELD);
                if (jsonObject != null) {
                    ThreadFactory threadFactory = new ThreadFactory();
                    Thread thread = threadFactory.create(jsonObject);
                    retVal.setTitle(thread.getThreadtitle());
                    retVal.setMessage_plain(thread.getPreview());
                    retVal.setPostedby_username(thread.getPostusername());
                    retVal.setPostDate(JsonUtil.optDate(thread.getLastposttime()));
                    retVal.setCommentsTotal(thread.getReplycount());
                    retVal.setBlogid(thread.getThreadid());
                }
                // Fall back to the top-level avatar object for the avatar url
                if (StringUtils.isEmpty(retVal.getAvatarurl())) {
                    if (!jObj.isNull(AVATAR_JSON_FIELD)) {
                        JSONObject jsonAvatar = jObj.optJSONObject(AVATAR_JSON_FIELD);
                        String avatarUrl;
                        if (jsonAvatar != null) {
                            // The url is read before the null check but stored only when
                            // avatar["0"] holds a non-null value, so a JSON null never reaches
                            // setAvatarurl.
                            avatarUrl = jsonAvatar.optString(ZERO_JSON_FIELD);
                            if (!jsonAvatar.isNull(ZERO_JSON_FIELD)) {
                                retVal.setAvatarurl(avatarUrl);
                            }
                        }
                    }
                }
            }
            // status and show are read from the top level for both the blog and the thread shapes.
            if (!jObj.isNull(STATUS_JSON_FIELD)) {
                JSONObject status = jObj.optJSONObject(STATUS_JSON_FIELD);
                if (status != null) {
                    // Only status.type is kept, as a string.
                    if (!status.isNull(TYPE_JSON_FIELD)) {
                        Log.d(TAG, "setting status");
                        String type = status.optString(TYPE_JSON_FIELD);
                        retVal.setStatus(type);
                    }
                }
            }
            if (!jObj.isNull(SHOW_JSON_FIELD)) {
                JSONObject show = jObj.optJSONObject(SHOW_JSON_FIELD);
                if (show != null) {
                    // Each permission flag is set only when its key is present and not null, so an
                    // absent key keeps the Blog's default; JsonUtil.optBoolean converts the raw
                    // value.
                    if (!show.isNull(CANPOSTCOMMENT_JSON_FIELD)) {
                        boolean canPostcomment = JsonUtil.optBoolean(show,
                                CANPOSTCOMMENT_JSON_FIELD);
                        retVal.setCanPostcomment(canPostcomment);
                    }
                    if (!show.isNull(CANEDIT_JSON_FIELD)) {
                        boolean canEdit = JsonUtil.optBoolean(show,
                                CANEDIT_JSON_FIELD);
                        retVal.setCanEdit(canEdit);
                    }
                }
            }
        }
        return retVal;
    }

}
