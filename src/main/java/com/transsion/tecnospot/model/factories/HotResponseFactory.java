/*
 * Builds one Post from the "hotresponse" object of a JSON item; the outer item supplies only a
 * fallback avatar and the postbit_type. Fields are copied only when present and non-null, with
 * fallbacks: the avatar comes from the outer "avatar" map, bbcode from pagetext, and message from
 * the plain, bbcode and html texts in that order. Some keys overwrite values read earlier:
 * imageattachmentlinks replaces imageattachments, and title replaces threadtitle. Null input, or
 * an item without a "hotresponse" object, gives null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotResponseFactory implements ModelFactory
{
    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String AVATAR_JSON_FIELD = "avatar";
    private static final String CANLIKE_JSON_FIELD = "canlike";
    private static final String DELETEDPOST_JSON_FIELD = "deletedpost";
    private static final String DEL_USERNAME_JSON_FIELD = "del_username";
    private static final String DEVICENAME_JSON_FIELD="devicename" ;
    private static final String EDITLINK_JSON_FIELD = "editlink";
    private static final String FORWARDLINK_JSON_FIELD = "forwardlink";
    private static final String HOTRESPONSE_JSON_FIELD = "hotresponse";
    private static final String IMAGEATTACHMENTLINKS_JSON_FIELD = "imageattachmentlinks";
    private static final String IMAGEATTACHMENTS_JSON_FIELD = "imageattachments";
    private static final String JOINDATE_JSON_FIELD = "joindate";
    private static final String MEDALURL_JSON_FIELD = "medalUrl";
    private static final String MESSAGE_BBCODE_JSON_FIELD = "message_bbcode";
    private static final String MESSAGE_JSON_FIELD = "message";
    private static final String MESSAGE_PLAIN_JSON_FIELD = "message_plain";
    private static final String MODERATEDATTACHMENTS_JSON_FIELD = "moderatedattachments";
    private static final String MODERATEDATTACHMENT_JSON_FIELD = "moderatedattachment";
    private static final String MODERATED_JSON_FIELD = "moderated";
    private static final String MWSSAGE_HTML_JSON_FIELD = "message_html";
    private static final String OTHERATTACHMENTS_JSON_FIELD = "otherattachments";
    private static final String PAGETEXT_JSON_FIELD = "pagetext";
    private static final String POSTBIT_TYPE_JSON_FIELD = "postbit_type";
    private static final String POSTID_JSON_FIELD = "postid";
    private static final String POSTTIME_JSON_FIELD = "posttime";
    private static final String REPLYLINK_JSON_FIELD = "replylink";
    private static final String SIGNATURE_JSON_FIELD = "signature";
    private static final String THREADTITLE_JSON_FIELD = "threadtitle";
    private static final String THUMBNAILATTACHMENTS_JSON_FIELD = "thumbnailattachments";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String USERCOUNTRY_JSON_FIELD = "usercountry";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String USERINFO_JSON_FIELD = "userinfo";
    private static final String USERNAME_JSON_FIELD = "username";
    private static final String USERTITLE_JSON_FIELD = "usertitle";
    private static final String VOTES_JSON_FIELD = "votes";
    private static final String WARNINGS_JSON_FIELD="warnings" ;
    /**
     * Key of the entry read from the outer "avatar" object.
     */
    private static final String ZERO_JSON_FIELD = "0";
    private static HotResponseFactory factory;

    /**
     * The shared instance is created once, when the class loads.
     */
    static
    {
        factory = new HotResponseFactory();
    }

    public static HotResponseFactory getFactory()
    {
        return factory;
    }

    /**
     * Sets the avatar from entry "0" of the item's "avatar" object; for {"avatar":{"0":"a.png"}}
     * the avatar url becomes "a.png". A missing or non-object avatar, or a missing "0" key, leaves
     * the Post unchanged.
     */
    public void addExtraAvatarurl(Post hotResponse, JSONObject jsonObject)
    {
        if (!jsonObject.isNull("avatar"))
        {
            JSONObject optJSONObject = jsonObject.optJSONObject("avatar");
            if (optJSONObject != null && !optJSONObject.isNull("0"))
            {
                hotResponse.setAvatarurl(optJSONObject.optString("0"));
            }
        }
    }

    @Override
    public Post create(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            // Stays null unless "hotresponse" is an object, which also makes the postbit_type step
            // at the end do nothing.
            Post post = null;
            if (!jsonObject.isNull(HOTRESPONSE_JSON_FIELD))
            {
                // optJSONObject returns null when "hotresponse" holds a non-object value such as a
                // string.
                JSONObject optJSONObject = jsonObject.optJSONObject(HOTRESPONSE_JSON_FIELD);
                if (optJSONObject != null)
                {
                    post = new Post();


                    // The hot response's own avatarurl wins; the outer item's avatar map is
                    // consulted only when it is absent.
                    if (!optJSONObject.isNull(AVATARURL_JSON_FIELD))
                    {
                        post.setAvatarurl(optJSONObject.optString(AVATARURL_JSON_FIELD));
                    }
                    else
                    {
                        addExtraAvatarurl(post, jsonObject);
                    }

                    if (!optJSONObject.isNull(IMAGEATTACHMENTS_JSON_FIELD))
                    {
                        post.setImageattachments(JsonUtil.optModelObjectList(optJSONObject.opt(IMAGEATTACHMENTS_JSON_FIELD), AttachmentFactory.getFactory()));
                    }

                    // Both keys fill the same image list; when both are present, the
                    // imageattachmentlinks list is set second and is the one kept.
                    if (!optJSONObject.isNull(IMAGEATTACHMENTLINKS_JSON_FIELD))
                    {
                        post.setImageattachments(JsonUtil.optModelObjectList(optJSONObject.opt(IMAGEATTACHMENTLINKS_JSON_FIELD), AttachmentFactory.getFactory()));
                    }

                    if (!optJSONObject.isNull(JOINDATE_JSON_FIELD))
                    {
                        // joindate is read as a long and turned into a date by JsonUtil.optDate; a
                        // value that cannot be read as a number becomes 0 first.
                        post.setJoindate(JsonUtil.optDate(optJSONObject.optLong(JOINDATE_JSON_FIELD)));
                    }

                    // pagetext is a fallback, used only when message_bbcode is absent or null.
                    if (!optJSONObject.isNull("message_bbcode"))
                    {
                        post.setMessage_bbcode(optJSONObject.optString("message_bbcode"));
                    }
                    else
                    {
                        if (!optJSONObject.isNull("pagetext"))
                        {
                            post.setMessage_bbcode(optJSONObject.optString("pagetext"));
                        }
                    }

                    // The plain and html texts must be stored before the message step below,
                    // because its fallbacks read them back through the getters.
                    if (!optJSONObject.isNull("message_plain"))
                    {
                        post.setMessage_plain(optJSONObject.optString("message_plain"));
                    }

                    if (!optJSONObject.isNull("message_html"))
                    {
                        post.setMessage_html(optJSONObject.optString("message_html"));
                    }

                    // Message fallback order is message, then message_plain, then message_bbcode,
                    // then message_html. With no "message" but "message_plain":"hi", the message
                    // becomes "hi"; when none of the four keys exist, it stays unset.
                    if (!optJSONObject.isNull("message"))
                    {
                        post.setMessage(optJSONObject.optString("message"));
                    }
                    else
                    {
                        if (!optJSONObject.isNull("message_plain"))
                        {
                            post.setMessage(post.getMessage_plain());
                        }
                        else
                        {
                            // This branch tests the message_bbcode key itself, so bbcode taken
                            // from pagetext is not copied into message.
                            if (!optJSONObject.isNull("message_bbcode"))
                            {
                                post.setMessage(post.getMessage_bbcode());
                            }
                            else
                            {
                                if (!optJSONObject.isNull("message_html"))
                                {
                                    post.setMessage(post.getMessage_html());
                                }
                            }
                        }
                    }

                    if (!optJSONObject.isNull("signature"))
                    {
                        post.setSignature(optJSONObject.optString("signature"));
                    }

                    if (!optJSONObject.isNull("otherattachments"))
                    {
                        post.setOtherattachments(JsonUtil.optModelObjectList(optJSONObject.opt("otherattachments"), AttachmentFactory.getFactory()));
                    }

                    if (!optJSONObject.isNull("postid"))
                    {
                        post.setPostid(optJSONObject.optString("postid"));
                    }
                    // posttime is read twice: here as a date for postdate, and further down as the
                    // raw string for posttime.
                    if (!optJSONObject.isNull("posttime"))
                    {
                        post.setPostdate(JsonUtil.optDate(optJSONObject.optLong("posttime")));
                    }


                    if (!optJSONObject.isNull("threadtitle"))
                    {
                        post.setTitle(optJSONObject.optString("threadtitle"));
                    }

                    // When both keys exist, the post title ends up as "title", since it is set
                    // after threadtitle.
                    if (!optJSONObject.isNull("title"))
                    {
                        post.setTitle(optJSONObject.optString("title"));
                    }

                    if (!optJSONObject.isNull(USERID_JSON_FIELD))
                    {
                        post.setUserid(optJSONObject.optString(USERID_JSON_FIELD));
                    }

                    if (!optJSONObject.isNull(USERNAME_JSON_FIELD))
                    {
                        post.setUsername(optJSONObject.optString(USERNAME_JSON_FIELD));
                    }

                    if (!optJSONObject.isNull(DEVICENAME_JSON_FIELD))
                    {
                        post.setDevicename(optJSONObject.optString(DEVICENAME_JSON_FIELD));
                    }

                    // userinfo is read only when it is an object; otherwise the user title,
                    // country, credit and medals stay unset.
                    if (optJSONObject.optJSONObject(USERINFO_JSON_FIELD) != null)
                    {
                        JSONObject userinfor = optJSONObject.optJSONObject(USERINFO_JSON_FIELD);
                        if (!userinfor.isNull(USERTITLE_JSON_FIELD))
                        {
                            post.setUsertitle(userinfor.optString(USERTITLE_JSON_FIELD));
                        }

                        if (!userinfor.isNull(USERCOUNTRY_JSON_FIELD))
                        {
                            post.setUsercountry(userinfor.optString(USERCOUNTRY_JSON_FIELD));
                        }

                        if (!userinfor.isNull("credit"))
                        {
                            post.setUsercredit(userinfor.optString("credit"));
                        }

                        // medalUrl is copied element by element into a String array, with each
                        // element cast to String.
                        if (!userinfor.isNull(MEDALURL_JSON_FIELD))
                        {
                            try
                            {
                                // getJSONArray throws JSONException when medalUrl is not an array;
                                // the catch below logs the exception and leaves the medals unset.
                                JSONArray mlist = userinfor.getJSONArray(MEDALURL_JSON_FIELD);
                                String[] murl = new String[mlist.length()];
                                String str = "";

                                for (int i = 0; i < mlist.length(); i++)
                                {
                                    str = (String)mlist.get(i);
                                    murl[i] = str;
                                    // setMedalurl receives the same array on each pass, so after
                                    // the loop it holds every URL; an empty array never reaches
                                    // the setter.
                                    post.setMedalurl(murl);
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }

                    // votes, views and canlike go through optInt, so a value that cannot be read
                    // as a number becomes 0.
                    if (!optJSONObject.isNull("votes"))
                    {
                        post.setVotes(optJSONObject.optInt("votes"));
                    }

                    if (!optJSONObject.isNull("views"))
                    {
                        post.setViews(optJSONObject.optInt("views"));
                    }

                    if (!optJSONObject.isNull("posttime"))
                    {
                        post.setPosttime(optJSONObject.optString("posttime"));
                    }

                    if (!optJSONObject.isNull("replycount"))
                    {
                        // replycount is stored as a string, unlike votes and views, so the setter
                        // gets the raw text.
                        post.setReplyCount(optJSONObject.optString("replycount"));
                    }

                    if (!optJSONObject.isNull("canlike"))
                    {
                        post.setCanlike(optJSONObject.optInt("canlike"));
                    }

                    if (!optJSONObject.isNull("warnings"))
                    {
                        post.setWarnings(optJSONObject.optString("warnings"));
                    }

                    if (!optJSONObject.isNull("del_username"))
                    {
                        post.setDel_username(optJSONObject.optString("del_username"));
                    }

                    if (!optJSONObject.isNull("thumbnailattachments"))
                    {
                        // Thumbnail, moderated, other and image attachments are all parsed with
                        // the same AttachmentFactory.
                        post.setThumbnailattachments(JsonUtil.optModelObjectList(optJSONObject.opt("thumbnailattachments"), AttachmentFactory.getFactory()));
                    }

                    if (!optJSONObject.isNull("moderatedattachments"))
                    {
                        post.setModeratedattachments(JsonUtil.optModelObjectList(optJSONObject.opt("moderatedattachments"), AttachmentFactory.getFactory()));
                    }

                }
            }


            // post stays null when there is no hot response to attach the type to
            if (post != null && !jsonObject.isNull(POSTBIT_TYPE_JSON_FIELD))
            {
                // postbit_type comes from the outer item, not from the hot response object.
                post.setPostbit_type(jsonObject.optString(POSTBIT_TYPE_JSON_FIELD));
            }


            // Callers get null both for null input and for an item with no hot response object.
            return post;
        }
        return null;
    }


}
