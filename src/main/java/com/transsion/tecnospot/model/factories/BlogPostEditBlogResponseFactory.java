/*
 * Builds a BlogPostEditBlogResponse from an edit-form payload. The blog id comes from the
 * top-level show object, and the title and body length limits come first from vboptions. When
 * response.content is an object, the top-level show object is copied into it and the limits are
 * read again from response, with defaults, so these later values replace any read from vboptions.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.BlogPostEditBlogResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogPostEditBlogResponseFactory implements ModelFactory{

    /**
     * Defaults used when response lacks titlemaxchars or postminchars: a title limit of 85
     * characters and a body minimum of 3 characters.
     */
    private static final int DEFAULT_TITLEMAXCHARS = 85;
    private static final int DEFAULT_POSTMINCHARS = 3;
    private static final String SHOW_JSON_FIELD = "show";
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String CONTENT_JSON_FIELD = "content";
    private static final String VBOPTIONS_JSON_FIELD = "vboptions";
    private static final String TITLEMAXCHARS_JSON_FIELD = "titlemaxchars";
    private static final String POSTMINCHARS_JSON_FIELD = "postminchars";
    private static final String BLOG_ID_JSON_FIELD = "blogid";

    private static BlogPostEditBlogResponseFactory factory = new BlogPostEditBlogResponseFactory();

    public static BlogPostEditBlogResponseFactory getFactory() {
        return factory;
    }

    @Override
    public BlogPostEditBlogResponse create(JSONObject jObj) {
        BlogPostEditBlogResponse retVal = null;
        if(jObj!=null){
            retVal = new BlogPostEditBlogResponse();
            JSONObject show = null;
            if(!jObj.isNull(SHOW_JSON_FIELD)){
                show = jObj.optJSONObject(SHOW_JSON_FIELD);
                if(show!=null && !show.isNull(BLOG_ID_JSON_FIELD)){
                    String blogid = show.optString(BLOG_ID_JSON_FIELD);
                    retVal.setBlogid(blogid);
                }
            }
            if(jObj.optJSONObject(VBOPTIONS_JSON_FIELD)!=null){
                JSONObject vbOptions = jObj.optJSONObject(VBOPTIONS_JSON_FIELD);
                if(!vbOptions.isNull(TITLEMAXCHARS_JSON_FIELD)){
                    int maxchars = vbOptions.optInt(TITLEMAXCHARS_JSON_FIELD);
                    retVal.setMaxTitleLength(maxchars);
                }
                if(!vbOptions.isNull(POSTMINCHARS_JSON_FIELD)){
                    int minchars = vbOptions.optInt(POSTMINCHARS_JSON_FIELD);
                    retVal.setMinPostLength(minchars);
                }
            }
            if(!jObj.isNull(RESPONSE_JSON_FIELD)){
                JSONObject response = jObj.optJSONObject(RESPONSE_JSON_FIELD);
                if(response!=null){
                    if(!response.isNull(CONTENT_JSON_FIELD)){
                        JSONObject content = response.optJSONObject(CONTENT_JSON_FIELD);
                        if (content != null) {
                            try {
                                // Changes the caller's JSON by storing show under content.show.
                                // With org.json a null show removes that key instead, and a
                                // JSONException from put is ignored.
                                content.put(SHOW_JSON_FIELD, show);
                            } catch (JSONException e) {
                            }
                            // The limits come from response itself, not from content. With
                            // {"response":{"content":{},"titlemaxchars":100}} the title limit is
                            // 100 and the body minimum falls back to 3, even if vboptions gave
                            // other values.
                            int maxchars = response.optInt(TITLEMAXCHARS_JSON_FIELD, DEFAULT_TITLEMAXCHARS);
                            retVal.setMaxTitleLength(maxchars);
                            int minchars = response.optInt(POSTMINCHARS_JSON_FIELD, DEFAULT_POSTMINCHARS);
                            retVal.setMinPostLength(minchars);
                        }
                    }
                }
            }
        }
        return retVal;
    }
}
