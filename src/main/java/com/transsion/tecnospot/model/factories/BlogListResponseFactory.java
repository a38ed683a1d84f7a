/*
 * Parses a blog listing payload into a BlogListResponse. It walks response.content for the header
 * and two blog lists, response.sidebar.sidebar for categories, and the top-level show object for a
 * posting permission. Blogs in blogbits and featured_blogbits are built by BlogFactory through
 * JsonUtil.optModelObjectList, categories by BlogCategoryFactory, and the header by
 * BlogHeaderFactory, with userinfo fields merged into the header afterwards. Every level is
 * checked with isNull and with a null test on optJSONObject, so a missing or wrongly typed branch
 * is skipped while the other branches are still read.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Blog;
import com.transsion.tecnospot.model.beans.BlogCategory;
import com.transsion.tecnospot.model.beans.BlogHeader;
import com.transsion.tecnospot.model.beans.BlogListResponse;

import java.util.List;

import org.json.JSONObject;

public class BlogListResponseFactory implements ModelFactory {

    private static final String BLOGBITS_JSON_FIELD = "blogbits";
    private static final String BLOGHEADER_JSON_FIELD = "blogheader";
    private static final String USERNAME_JSON_FIELD = "username";
    private static final String AVATARURL_JSON_FIELD = "avatarurl";
    private static final String CATEGORYBITS_JSON_FIELD = "categorybits";
    private static final String CONTENT_JSON_FIELD = "content";
    private static final String POSTBLOG_JSON_FIELD = "postblog";
    private static final String POSTUSERBLOG_JSON_FIELD = "postuserblog";
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String SHOW_JSON_FIELD = "show";
    private static final String USERINFO_JSON_FIELD = "userinfo";
    private static final String FEATUREDBLOGBITS_JSON_FIELD = "featured_blogbits";
	private static final String SIDEBAR_JSON_FIELD = "sidebar";

    /**
     * Single shared instance handed out by getFactory.
     */
    private static BlogListResponseFactory factory = new BlogListResponseFactory();

	public static BlogListResponseFactory getFactory() {
		return factory;
	}

    @Override
    public BlogListResponse create(JSONObject jObj)
    {
        // Null input returns null; any other object yields a response whose fields stay unset
        // wherever a branch is missing.
        BlogListResponse retVal = null;
        if (jObj != null)
        {
            retVal = new BlogListResponse();
            if (!jObj.isNull(RESPONSE_JSON_FIELD))
            {
                JSONObject response = jObj.optJSONObject(RESPONSE_JSON_FIELD);
                if (response != null)
                {
                    if (!response.isNull(CONTENT_JSON_FIELD))
                    {
                        JSONObject content = response.optJSONObject(CONTENT_JSON_FIELD);
                        if (content != null)
                        {


                            if (!content.isNull(BLOGHEADER_JSON_FIELD))
                            {
                                // The header object is passed straight to BlogHeaderFactory. If
                                // blogheader is present but not an object, create receives null
                                // and returns null, and the response's header is then set to null.
                                JSONObject blogBits = content.optJSONObject(BLOGHEADER_JSON_FIELD);
                                BlogHeader blogHeader = BlogHeaderFactory.getFactory().create(blogBits);
                                // username and avatarurl are copied from content.userinfo, a
                                // sibling of blogheader, onto the header, and only when a header
                                // was built.
                                if (blogHeader!=null && !content.isNull(USERINFO_JSON_FIELD))
                                {
                                    JSONObject userInfo = content.optJSONObject(USERINFO_JSON_FIELD);
                                    if (userInfo!=null) {
                                        if (!userInfo.isNull(USERNAME_JSON_FIELD)) {
                                            String username = userInfo.optString(USERNAME_JSON_FIELD);
                                            blogHeader.setUsername(username);
                                        }
                                        if (!userInfo.isNull(AVATARURL_JSON_FIELD)) {
                                            String avatarurl = userInfo.optString(AVATARURL_JSON_FIELD);
                                            blogHeader.setAvatarurl(avatarurl);
                                        }
                                    }
                                }
                                retVal.setBlogHeader(blogHeader);

                            }
                            // blogbits and featured_blogbits are parsed independently from their
                            // raw values, so either list can be present without the other.
                            if (!content.isNull(BLOGBITS_JSON_FIELD))
                            {
                                Object obj = content.opt(BLOGBITS_JSON_FIELD);
                                List<Blog> blogBits = JsonUtil.optModelObjectList(obj, BlogFactory.getFactory());
                                retVal.setBlogbits(blogBits);
                            }
                            if (!content.isNull(FEATUREDBLOGBITS_JSON_FIELD))
                            {
                                Object obj = content.opt(FEATUREDBLOGBITS_JSON_FIELD);
                                List<Blog> featuredBlogBits = JsonUtil.optModelObjectList(obj, BlogFactory.getFactory());
                                retVal.setFeaturedBlogbits(featuredBlogBits);
                            }

                        }
                    }
                    if (!response.isNull(SIDEBAR_JSON_FIELD))
                    {

                        // Categories sit two levels down under the same key, at
                        // response.sidebar.sidebar.categorybits, as in
                        // {"sidebar":{"sidebar":{"categorybits":[...]}}}.
                        JSONObject sidebar = response.optJSONObject(SIDEBAR_JSON_FIELD);

                        if (sidebar!=null && !sidebar.isNull(SIDEBAR_JSON_FIELD) )
                        {
                            JSONObject _sidebar = sidebar.optJSONObject(SIDEBAR_JSON_FIELD);
                            if(_sidebar!=null && !_sidebar.isNull(CATEGORYBITS_JSON_FIELD)){
								List<BlogCategory> categories = JsonUtil.optModelObjectList(_sidebar.opt(CATEGORYBITS_JSON_FIELD), BlogCategoryFactory.getFactory());
								retVal.setCategorybits(categories);
							}
                        }
                    }
                }
            }
            if (!jObj.isNull(SHOW_JSON_FIELD))
            {
                JSONObject show = jObj.optJSONObject(SHOW_JSON_FIELD);
                if (show != null)
                {
                    // Both flags feed the same canUserCreateContent field, and postuserblog is
                    // applied last. With {"postblog":true,"postuserblog":false} the result is
                    // false; when only one key is present, its value is used.
                    if (!show.isNull(POSTBLOG_JSON_FIELD))
                    {
						boolean postBlog = JsonUtil.optBoolean(show, POSTBLOG_JSON_FIELD);
                        retVal.setCanUserCreateContent(postBlog);
                    }
                    if (!show.isNull(POSTUSERBLOG_JSON_FIELD))
                    {
						boolean userPostBlog = JsonUtil.optBoolean(show, POSTUSERBLOG_JSON_FIELD);
                        retVal.setCanUserCreateContent(userPostBlog);
                    }
                }
            }
        }
        return retVal;
    }
}
