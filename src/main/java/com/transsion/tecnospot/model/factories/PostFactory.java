/*
 * Turns a post response into a Post bean. create reads most fields from the object under "post".
 * It reads the edit, reply, forward, delete and moderation flags from a "show" object, and the
 * postbit type from the outer object. Attachment lists are delegated to AttachmentFactory through
 * JsonUtil.optModelObjectList. Several bean fields can come from more than one key: later writes
 * replace earlier ones, and the message fallbacks read values set earlier in the same call, so the
 * order of steps decides the result. addExtraAvatarurl takes the avatar from the outer object when
 * the post object has none.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostFactory implements ModelFactory {

    // fields
    private static final String POST_JSON_FIELD = "post";
    private static final String USERNAME_JSON_FIELD = "username";
    private static final String JOINDATE_JSON_FIELD = "joindate";
    private static final String POSTID_JSON_FIELD = "postid";
    private static final String MESSAGE_JSON_FIELD = "message";
    private static final String IMAGEATTACHMENTS_JSON_FIELD = "imageattachments";
    private static final String IMAGEATTACHMENTLINKS_JSON_FIELD = "imageattachmentlinks";
    private static final String MESSAGE_BBCODE_JSON_FIELD = "message_bbcode";
    private static final String MESSAGE_PLAIN_JSON_FIELD = "message_plain";
    private static final String MWSSAGE_HTML_JSON_FIELD = "message_html";
    private static final String SIGNATURE_JSON_FIELD = "signature";
    private static final String OTHERATTACHMENTS_JSON_FIELD = "otherattachments";
    private static final String POSTTIME_JSON_FIELD = "posttime";
    private static final String THREADTITLE_JSON_FIELD = "threadtitle";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String USERTITLE_JSON_FIELD = "usertitle";
    private static final String USERCOUNTRY_JSON_FIELD = "usercountry";
    private static final String CREDIT_JSON_FIELD = "credit";
    // params for votes
    private static final String VOTES_JSON_FIELD = "votes";
    private static final String PAGETEXT_JSON_FIELD = "pagetext";
    private static final String WARNINGS_JSON_FIELD = "warnings";
    private static final String EDITLINK_JSON_FIELD = "editlink";
    private static final String REPLYLINK_JSON_FIELD = "replylink";
    private static final String DELETEDPOST_JSON_FIELD = "deletedpost";
    private static final String MODERATED_JSON_FIELD = "moderated";
    private static final String FORWARDLINK_JSON_FIELD = "forwardlink";
    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String CANLIKE_JSON_FIELD = "canlike";
    private static final String MODERATEDATTACHMENTS_JSON_FIELD = "moderatedattachments";
    private static final String MODERATEDATTACHMENT_JSON_FIELD = "moderatedattachment";
    private static final String DEVICENAME_JSON_FIELD = "devicename";
    private static final String MEDALURL_JSON_FIELD = "medalUrl";
    private static final String SHOW_JSON_FIELD = "show";
    private static final String THUMBNAILATTACHMENTS_JSON_FIELD = "thumbnailattachments";
    private static final String POSTBIT_TYPE_JSON_FIELD ="postbit_type";
    private static final String DEL_USERNAME_JSON_FIELD ="del_username";
    /**
     * The avatar object is keyed by the string "0" rather than indexed as an array.
     */
    private static final String ZERO_JSON_FIELD ="0";

    private static final String AVATAR_JSON_FIELD ="avatar";
    private static final String USERINFO_JSON_FIELD ="userinfo";
    /**
     * Single shared instance returned by getFactory.
     */
    private static PostFactory factory = new PostFactory();
    public static PostFactory getFactory()
    {
        return factory;
    }

    /**
     * Sets the avatar URL from avatar["0"] of the given object. It does nothing when "avatar" is
     * missing, JSON null or not an object, or when "0" is missing or null. For example,
     * {"avatar":{"0":"a.png"}} sets "a.png". The given object must not be null.
     */
    public void addExtraAvatarurl(Post post, JSONObject jsonObject)
    {
        if(!jsonObject.isNull(AVATAR_JSON_FIELD))
        {
            JSONObject jsonObject_avatar = jsonObject.optJSONObject(AVATAR_JSON_FIELD);

            if(jsonObject_avatar!=null)
            {
                if(!jsonObject_avatar.isNull(ZERO_JSON_FIELD))
                {
                    post.setAvatarurl(jsonObject_avatar.optString(ZERO_JSON_FIELD));
                }
            }
        }
    }
    @Override
    public Post create(JSONObject jsonObject) {
        // Null input gives null. Any other input gives a Post, which carries only postbit_type
        // when "post" is absent or not an object.
        Post post = null;

        if(jsonObject != null) {

            post = new Post();

            // post json
            if (!jsonObject.isNull(POST_JSON_FIELD)) {

                JSONObject postJSONObj = null;
                postJSONObj = jsonObject.optJSONObject(POST_JSON_FIELD);

                if(postJSONObj!=null) {

                    // AVATARURL_JSON_FIELD, falling back to the outer avatar object
                    if (!postJSONObj.isNull(AVATARURL_JSON_FIELD)) {
                        post.setAvatarurl(postJSONObj.optString(AVATARURL_JSON_FIELD));
                    } else {
                        // The outer avatar is used only when avatarurl is missing or JSON null; an
                        // empty string still counts as present and is kept.
                        addExtraAvatarurl(post, jsonObject);
                    }

                    // image_attachment
                    if (!postJSONObj.isNull(IMAGEATTACHMENTS_JSON_FIELD)) {
                        post.setImageattachments(JsonUtil.optModelObjectList(postJSONObj.opt(IMAGEATTACHMENTS_JSON_FIELD), AttachmentFactory.getFactory()));
                    }

                    // image_attachmentlinks
                    if (!postJSONObj.isNull(IMAGEATTACHMENTLINKS_JSON_FIELD)) {
                        // Both image keys go to the same setter, so when both are present this
                        // list replaces the one read from imageattachments.
                        post.setImageattachments(JsonUtil.optModelObjectList(postJSONObj.opt(IMAGEATTACHMENTLINKS_JSON_FIELD), AttachmentFactory.getFactory()));
                    }

                    // joindate
                    if (!postJSONObj.isNull(JOINDATE_JSON_FIELD)) {
                        // optLong gives 0 for a non-numeric value, and that 0 is passed to
                        // optDate.
                        post.setJoindate(JsonUtil.optDate(postJSONObj.optLong(JOINDATE_JSON_FIELD)));
                    }

                    //message_bbcode
                    if (!postJSONObj.isNull(MESSAGE_BBCODE_JSON_FIELD)) {
                        // message_bbcode takes priority over pagetext; pagetext is used only when
                        // message_bbcode is missing or JSON null.
                        post.setMessage_bbcode(postJSONObj.optString(MESSAGE_BBCODE_JSON_FIELD));
                    } else if (!postJSONObj.isNull(PAGETEXT_JSON_FIELD)) {
                        post.setMessage_bbcode(postJSONObj.optString(PAGETEXT_JSON_FIELD));
                    }

                    // message_plain
                    if(!postJSONObj.isNull(MESSAGE_PLAIN_JSON_FIELD))
                    {
                        post.setMessage_plain(postJSONObj.optString(MESSAGE_PLAIN_JSON_FIELD));
                    }

                    // message_html
                    if(!postJSONObj.isNull(MWSSAGE_HTML_JSON_FIELD))
                    {
                        post.setMessage_html(postJSONObj.optString(MWSSAGE_HTML_JSON_FIELD));
                    }

                    // message
                    if (!postJSONObj.isNull(MESSAGE_JSON_FIELD)) {
                        // Fallback order for message is message, then message_plain, then
                        // message_bbcode, then message_html. Each fallback copies the bean value
                        // set above, so those steps must stay before this chain. The checks test
                        // the raw keys, so bbcode that came from pagetext does not feed message.
                        post.setMessage(postJSONObj.optString(MESSAGE_JSON_FIELD));
                    } else if (!postJSONObj.isNull(MESSAGE_PLAIN_JSON_FIELD)) {
                        post.setMessage(post.getMessage_plain());
                    } else if (!postJSONObj.isNull(MESSAGE_BBCODE_JSON_FIELD)) {
                        post.setMessage(post.getMessage_bbcode());
                    }else if(!postJSONObj.isNull(MWSSAGE_HTML_JSON_FIELD)){
                        post.setMessage(post.getMessage_html());
                    }

                    //signature_json_field
                    if (!postJSONObj.isNull(SIGNATURE_JSON_FIELD)) {
                        post.setSignature(postJSONObj.optString(SIGNATURE_JSON_FIELD));
                    }

                    // otherattachments
                    if (!postJSONObj.isNull(OTHERATTACHMENTS_JSON_FIELD)) {
                        post.setOtherattachments(JsonUtil.optModelObjectList(postJSONObj.opt(OTHERATTACHMENTS_JSON_FIELD), AttachmentFactory.getFactory()));
                    }

                    // postid id
                    if (!postJSONObj.isNull(POSTID_JSON_FIELD)) {
                        post.setPostid(postJSONObj.optString(POSTID_JSON_FIELD));
                    }

                    // post date
                    if (!postJSONObj.isNull(POSTTIME_JSON_FIELD)) {
                        // posttime is read twice: here as a date for postdate, and further down as
                        // text for posttime.
                        post.setPostdate(JsonUtil.optDate(postJSONObj.optLong(POSTTIME_JSON_FIELD)));
                    }

                    // post title
                    if (!postJSONObj.isNull(THREADTITLE_JSON_FIELD)) {
                        // The title is first taken from threadtitle; a non-null title key below
                        // overwrites it.
                        post.setTitle(postJSONObj.optString(THREADTITLE_JSON_FIELD));
                    }

                    // post title
                    if (!postJSONObj.isNull(TITLE_JSON_FIELD)) {
                        post.setTitle(postJSONObj.optString(TITLE_JSON_FIELD));
                    }

                    // userid
                    if (!postJSONObj.isNull(USERID_JSON_FIELD)) {
                        post.setUserid(postJSONObj.optString(USERID_JSON_FIELD));
                    }
                    // username
                    if (!postJSONObj.isNull(USERNAME_JSON_FIELD)) {
                        post.setUsername(postJSONObj.optString(USERNAME_JSON_FIELD));
                    }

                    // device name
                    if (!postJSONObj.isNull(DEVICENAME_JSON_FIELD)) {
                        post.setDevicename(postJSONObj.optString(DEVICENAME_JSON_FIELD));
                    }

                    // userinfo json
                    JSONObject userinfoObj = postJSONObj.optJSONObject(USERINFO_JSON_FIELD);
                    // userinfo supplies the user title, credit, country and medal URLs. When it is
                    // absent or not an object, those fields stay unset.
                    if (userinfoObj != null) {

                        // usertitle
                        if (!userinfoObj.isNull(USERTITLE_JSON_FIELD)) {
                            post.setUsertitle(userinfoObj.optString(USERTITLE_JSON_FIELD));
                        }

                        // credit
                        if (!userinfoObj.isNull(CREDIT_JSON_FIELD)) {
                            post.setUsercredit(userinfoObj.optString(CREDIT_JSON_FIELD));
                        }

                        // user country
                        if (!userinfoObj.isNull(USERCOUNTRY_JSON_FIELD)) {
                            post.setUsercountry(userinfoObj.optString(USERCOUNTRY_JSON_FIELD));
                        }


                        // medalUrl
                        if (!userinfoObj.isNull(MEDALURL_JSON_FIELD)) {
                            try {
                                // getJSONArray throws JSONException for a non-array value. The
                                // exception is printed and the remaining post fields are still
                                // read.
                                JSONArray array = userinfoObj.getJSONArray(MEDALURL_JSON_FIELD);
                                String[] medalurl = new String[array.length()];
                                // The setter runs inside the loop, so an empty array leaves the
                                // medal URLs unset; each element is cast to String.
                                for (int i = 0; i < array.length(); i++) {
                                    medalurl[i] = (String) array.get(i);
                                    post.setMedalurl(medalurl);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //votes_json_field
                    if (!postJSONObj.isNull(VOTES_JSON_FIELD)) {
                        // optInt gives 0 when the vote count is not numeric.
                        post.setVotes(postJSONObj.optInt(VOTES_JSON_FIELD));
                    }

                    // views
                    if (!postJSONObj.isNull("views")) {
                        post.setViews(postJSONObj.optInt("views"));
                    }

                    // posttime
                    if (!postJSONObj.isNull(POSTTIME_JSON_FIELD)) {
                        post.setPosttime(postJSONObj.optString(POSTTIME_JSON_FIELD));
                    }

                    // post replycount
                    if (!postJSONObj.isNull("replycount")) {
                        // The reply count is kept as text, not parsed.
                        post.setReplyCount(postJSONObj.optString("replycount"));
                    }

                    // canlike
                    if (!postJSONObj.isNull(CANLIKE_JSON_FIELD)) {
                        // canlike is stored as an int, not converted to a boolean.
                        post.setCanlike(postJSONObj.optInt(CANLIKE_JSON_FIELD));
                    }

                    // warnings
                    if (!postJSONObj.isNull(WARNINGS_JSON_FIELD)) {
                        post.setWarnings(postJSONObj.optString(WARNINGS_JSON_FIELD));
                    }

                    // del username
                    if (!postJSONObj.isNull(DEL_USERNAME_JSON_FIELD)) {
                        post.setDel_username(postJSONObj.optString(DEL_USERNAME_JSON_FIELD));
                    }

                    // show json
                    if (!jsonObject.isNull(SHOW_JSON_FIELD)) {
                        // The show object is read from the outer JSON, alongside "post", not from
                        // inside the post object.
                        JSONObject showObj = jsonObject.optJSONObject(SHOW_JSON_FIELD);
                        if (showObj != null) {
                            // editlink
                            if (!showObj.isNull(EDITLINK_JSON_FIELD)) {
                                // Each flag is set only when its key is present and not JSON null,
                                // and JsonUtil.optBoolean converts the value.
                                post.setCanEdit(JsonUtil.optBoolean(showObj, EDITLINK_JSON_FIELD));
                            }

                            // replylink
                            if (!showObj.isNull(REPLYLINK_JSON_FIELD)) {
                                post.setCanReply(JsonUtil.optBoolean(showObj, REPLYLINK_JSON_FIELD));
                            }

                            // forwardlink
                            if (!showObj.isNull(FORWARDLINK_JSON_FIELD)) {
                                post.setCanForward(JsonUtil.optBoolean(showObj, FORWARDLINK_JSON_FIELD));
                            }

                            // deletedpost
                            if (!showObj.isNull(DELETEDPOST_JSON_FIELD)) {
                                post.setDeleted(JsonUtil.optBoolean(showObj, DELETEDPOST_JSON_FIELD));
                            }

                            // moderated
                            if (!showObj.isNull(MODERATED_JSON_FIELD)) {
                                post.setModerated(JsonUtil.optBoolean(showObj, MODERATED_JSON_FIELD));
                            }

                            // moderatedattachment
                            if (!showObj.isNull(MODERATEDATTACHMENT_JSON_FIELD)) {
                                post.setModeratedattachment(JsonUtil.optBoolean(showObj, MODERATEDATTACHMENT_JSON_FIELD));
                            }
                        }
                    }

                    // thumbnailattachments
                    if (!postJSONObj.isNull(THUMBNAILATTACHMENTS_JSON_FIELD)) {
                        // Thumbnail and moderated attachment lists are mapped with the same
                        // AttachmentFactory as the image lists.
                        post.setThumbnailattachments(JsonUtil.optModelObjectList(postJSONObj.opt(THUMBNAILATTACHMENTS_JSON_FIELD), AttachmentFactory.getFactory()));
                    }

                    // moderatedattachments
                    if (!postJSONObj.isNull(MODERATEDATTACHMENTS_JSON_FIELD)) {
                        post.setModeratedattachments(JsonUtil.optModelObjectList(postJSONObj.opt(MODERATEDATTACHMENTS_JSON_FIELD), AttachmentFactory.getFactory()));
                    }

                }
            }
            // post bity type
            if(!jsonObject.isNull(POSTBIT_TYPE_JSON_FIELD))
            {
                // Read from the outer object, so it is set even when "post" is missing.
                post.setPostbit_type(jsonObject.optString(POSTBIT_TYPE_JSON_FIELD));
            }
        }
        return post;
    }
}
