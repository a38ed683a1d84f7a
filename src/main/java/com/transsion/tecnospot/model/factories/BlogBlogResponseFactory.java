/*
 * Assembles a BlogBlogResponse from the reply for a single blog entry: the entry itself, its
 * header and its comments, all taken from response.content. The top-level "show" object is copied
 * into that content object first, so BlogFactory sees it when it parses the entry. The header is
 * parsed by BlogHeaderFactory and, when it carries no user id, gets one from bloginfo. Comments
 * are turned into a list through JsonUtil with CommentFactory. A null input gives null, and a
 * missing response or content leaves the bean empty.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.BlogBlogResponse;
import com.transsion.tecnospot.model.beans.BlogHeader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contain the logic to generate a {@link BlogBlogResponse} From a JSON Object
 */

public class BlogBlogResponseFactory implements ModelFactory {
    /*
     * Static members
     */

    private final static String BLOGHEADER_JSON_FIELD = "blogheader";
    private final static String BLOGINFO_JSON_FIELD = "bloginfo";
    private final static String COMMENTS_JSON_FIELD = "responsebits";
    private final static String CONTENT_JSON_FIELD = "content";
    private final static String RESPONSE_JSON_FIELD = "response";
    private final static String SHOW_JSON_FIELD = "show";
    private final static String USERID_JSON_FIELD = "userid";
    private static BlogBlogResponseFactory factory;

    static {
        factory = new BlogBlogResponseFactory();
    }

    /*
     * Public methods
     */

    /**
     * Returns the factory instance.
     * 
     * @return The factory instance
     */
    public static BlogBlogResponseFactory getFactory() {
        return factory;
    }

    /**
     * Parses a json object to create a {@link BlogBlogResponse}.
     * 
     * @param jBlogResponse The json object to parse.
     * @return The object created
     */
    @Override
    public BlogBlogResponse create(final JSONObject jBlogResponse) {
        BlogBlogResponse blogResponseItem = null;
        JSONObject helperJsonObject;
        if (jBlogResponse != null) {
            blogResponseItem = new BlogBlogResponse();

            // show stays null when the key is missing or JSON null, and that null is what gets
            // written into content below.
            JSONObject show = null;
            if (!jBlogResponse.isNull(SHOW_JSON_FIELD)) {
                show = jBlogResponse.optJSONObject(SHOW_JSON_FIELD);
            }

            // get the response information
            if (!jBlogResponse.isNull(RESPONSE_JSON_FIELD)) {
                helperJsonObject = jBlogResponse.optJSONObject(RESPONSE_JSON_FIELD);

                if (helperJsonObject != null && !helperJsonObject.isNull(CONTENT_JSON_FIELD)) {
                    helperJsonObject = helperJsonObject.optJSONObject(CONTENT_JSON_FIELD);

                    if (helperJsonObject != null) {

                        // The put comes before the blog is parsed so that the blog parser receives
                        // the show data along with the content.
                        try {
                            // This writes into the caller's JSON tree, so the content object keeps
                            // the show entry after create returns.
                            helperJsonObject.put(SHOW_JSON_FIELD, show);

                        } catch (JSONException e) {
                            // do not care
                        }

                        // parse the information in content
                        blogResponseItem.setBlog(BlogFactory.getFactory().create(helperJsonObject));

                        // get the blogheader
                        if (!helperJsonObject.isNull(BLOGHEADER_JSON_FIELD)) {

                            BlogHeader header = BlogHeaderFactory.getFactory().create(
                                    helperJsonObject.optJSONObject(BLOGHEADER_JSON_FIELD));
                            blogResponseItem.setBlogHeader(header);
                            // The header's user id is filled from bloginfo.userid only when the
                            // header parser left it null; a header that already has one is kept as
                            // is.
                            if (header != null && header.getUserid() == null) {
                                if (!helperJsonObject.isNull(BLOGINFO_JSON_FIELD)) {

                                    JSONObject bloginfo = helperJsonObject
                                            .optJSONObject(BLOGINFO_JSON_FIELD);

                                    if (bloginfo != null && !bloginfo.isNull(USERID_JSON_FIELD)) {
                                        header.setUserid(bloginfo.optString(USERID_JSON_FIELD));
                                    }
                                }
                            }
                        }

                        // get the comments
                        if (!helperJsonObject.isNull(COMMENTS_JSON_FIELD)) {
                            // The raw responsebits value is handed to JsonUtil together with
                            // CommentFactory, which turns it into the comment list.
                            blogResponseItem.setComments(JsonUtil.optModelObjectList(
                                    helperJsonObject.opt(COMMENTS_JSON_FIELD),
                                    CommentFactory.getFactory()));
                        }
                    }
                }
            }
        }
        return blogResponseItem;
    }
}
