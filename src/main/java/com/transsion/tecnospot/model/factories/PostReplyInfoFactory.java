/*
 * Builds a Post from a reply response shaped as response.show. The show object carries the new
 * post's id and a postbits object keyed by post ids. create reads the id first, turns it into a
 * string, and uses that string to find the post's entry in postbits. From that entry it copies the
 * author, text, device, title, country, credit, avatar and attachments into Post fields. The
 * lookup key comes from the postid step, so the id must be set before postbits is read.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Post;

import org.json.JSONObject;

public class PostReplyInfoFactory implements ModelFactory {


    // fields
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String SHOW_JSON_FIELD = "show";
    private static final String POSTBITS_JSON_FIELD = "postbits";
    private static final String POSTID_JSON_FIELD = "postid";
    private static final String PUBLISHDATE_JSON_FIELD = "publishdate";
    private static final String AUTHORNAMEJSON_FIELD = "authorname";
    private static final String USERID_JSON_FIELD = "userid";
    private static final String RAWTEXT_JSON_FIELD = "rawtext";
    private static final String DEVICENAME_JSON_FIELD = "devicename";
    private static final String USERTITLE_JSON_FIELD = "usertitle";
    private static final String USERCOUNTRY_JSON_FIELD = "usercountry";
    private static final String CREDIT_JSON_FIELD = "credit";
    private static final String AVATARPATH_JSON_FIELD = "avatarpath";
    private static final String ATTACHMENTS_JSON_FIELD = "attach";
    private static final String THREADID_JSON_FIELD = "threadid";
    private static final String NODEID_JSON_FIELD = "nodeid";

    /**
     * Single shared instance returned by getFactory.
     */
    private static PostReplyInfoFactory factory = new PostReplyInfoFactory();

    public static PostReplyInfoFactory getFactory()
    {
        return factory;
    }
    @Override
    public Post create(JSONObject jsonObject) {
        // Null input gives null. Otherwise a Post is returned, which stays empty when "response"
        // or "show" is missing or JSON null.
        Post post = null;
        if (jsonObject != null) {

            post = new Post();

            // response
            if(!jsonObject.isNull(RESPONSE_JSON_FIELD))
            {
                // isNull only rules out a missing or JSON-null value; the value is then used as an
                // object.
                JSONObject jsonObject_response = jsonObject.optJSONObject(RESPONSE_JSON_FIELD);

                // show json
                if(!jsonObject_response.isNull(SHOW_JSON_FIELD))
                {
                    JSONObject jsonObject_show = jsonObject_response.optJSONObject(SHOW_JSON_FIELD);

                    // postid
                    if(!jsonObject_show.isNull(POSTID_JSON_FIELD))
                    {
                        // optInt followed by string concatenation turns the id into decimal text:
                        // 123 or "123" both become "123", and a non-numeric value becomes "0".
                        post.setPostid("" + jsonObject_show.optInt(POSTID_JSON_FIELD));
                    }

                    // postbits
                    if(!jsonObject_show.isNull(POSTBITS_JSON_FIELD))
                    {
                        JSONObject jsonObject_postbits = jsonObject_show.optJSONObject(POSTBITS_JSON_FIELD);

                        // The entry is looked up under the id string set above; for example,
                        // postid 123 reads postbits["123"].
                        if(!jsonObject_postbits.isNull(post.getPostid()))
                        {

                            // postid_obj
                            JSONObject jsonObject_postid = jsonObject_postbits.optJSONObject(post.getPostid());
                            if(!jsonObject_postid.isNull(PUBLISHDATE_JSON_FIELD))
                            {
                                // publishdate is stored as text in posttime, with no date
                                // conversion.
                                post.setPosttime(jsonObject_postid.optString(PUBLISHDATE_JSON_FIELD));
                            }

                            if(!jsonObject_postid.isNull(AUTHORNAMEJSON_FIELD))
                            {
                                post.setUsername(jsonObject_postid.optString(AUTHORNAMEJSON_FIELD));
                            }
                            if(!jsonObject_postid.isNull(USERID_JSON_FIELD))
                            {
                                post.setUserid(jsonObject_postid.optString(USERID_JSON_FIELD));
                            }
                            if(!jsonObject_postid.isNull(RAWTEXT_JSON_FIELD))
                            {
                                // rawtext becomes the bbcode message; the message field itself is
                                // not set here.
                                post.setMessage_bbcode(jsonObject_postid.optString(RAWTEXT_JSON_FIELD));
                            }
                            if(!jsonObject_postid.isNull(DEVICENAME_JSON_FIELD))
                            {
                                post.setDevicename(jsonObject_postid.optString(DEVICENAME_JSON_FIELD));
                            }
                            if(!jsonObject_postid.isNull(USERTITLE_JSON_FIELD))
                            {
                                post.setUsertitle(jsonObject_postid.optString(USERTITLE_JSON_FIELD));
                            }
                            if(!jsonObject_postid.isNull(USERCOUNTRY_JSON_FIELD))
                            {
                                post.setUsercountry(jsonObject_postid.optString(USERCOUNTRY_JSON_FIELD));
                            }

                            // credit
                            if(!jsonObject_postid.isNull(CREDIT_JSON_FIELD))
                            {
                                post.setUsercredit(jsonObject_postid.optString(CREDIT_JSON_FIELD));
                            }

                            // avatarpath
                            if(!jsonObject_postid.isNull(AVATARPATH_JSON_FIELD))
                            {
                                // avatarpath fills the same avatar URL field that PostFactory
                                // fills from avatarurl.
                                post.setAvatarurl(jsonObject_postid.optString(AVATARPATH_JSON_FIELD));
                            }

                            // attachments
                            if(!jsonObject_postid.isNull(ATTACHMENTS_JSON_FIELD))
                            {
                                // The "attach" entries are mapped with AttachmentFactory into the
                                // image attachment list.
                                post.setImageattachments(JsonUtil.optModelObjectList(jsonObject_postid.opt(ATTACHMENTS_JSON_FIELD), AttachmentFactory.getFactory()));
                            }
                        }
                    }
                }
            }
        }
        return post;
    }
}
