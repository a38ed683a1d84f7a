/*
 * Builds a BlogPostNewBlogResponse for a new-blog form. Title and body limits are read from the
 * response object, with defaults, and the category list, posthash and poststarttime are read from
 * response.content. The top-level show object is copied into response.content of the caller's JSON
 * before the content fields are read.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.BlogCategory;
import com.transsion.tecnospot.model.beans.BlogPostNewBlogResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogPostNewBlogResponseFactory implements ModelFactory{

    /**
     * Fallback limits used when response lacks the keys: 85 characters for a title and 3 for a
     * post.
     */
    private static final int DEFAULT_TITLEMAXCHARS = 85;
    private static final int DEFAULT_POSTMINCHARS = 3;
    private static final String SHOW_JSON_FIELD = "show";
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String CONTENT_JSON_FIELD = "content";
    private static final String TITLEMAXCHARS_JSON_FIELD = "titlemaxchars";
    private static final String POSTMINCHARS_JSON_FIELD = "postminchars";
    private static final String POSTSTARTTIME_JSON_FIELD = "poststarttime";
    private static final String POSTHASH_JSON_FIELD = "posthash";
    private static String CATEGORIES_JSON_FIELD = "globalcategorybits";

    private static BlogPostNewBlogResponseFactory factory = new BlogPostNewBlogResponseFactory();

    public static BlogPostNewBlogResponseFactory getFactory() {
        return factory;
    }

    @Override
    public BlogPostNewBlogResponse create(JSONObject jObj) {
        BlogPostNewBlogResponse retVal = null;
        if(jObj!=null){
            retVal = new BlogPostNewBlogResponse();
            JSONObject show  = null;
            if(!jObj.isNull(SHOW_JSON_FIELD)){
               show = jObj.optJSONObject(SHOW_JSON_FIELD);
            }
            if(!jObj.isNull(RESPONSE_JSON_FIELD)){
                JSONObject response = jObj.optJSONObject(RESPONSE_JSON_FIELD);
                // The limits are read only when response has a non-null content key, even though
                // the values come from response itself. For example, {"response":{"content":{}}}
                // yields limits of 85 and 3, while a response without content leaves both unset.
                if(response!=null && !response.isNull(CONTENT_JSON_FIELD)){
                    int maxchars = response.optInt(TITLEMAXCHARS_JSON_FIELD, DEFAULT_TITLEMAXCHARS);
                    retVal.setMaxTitleLength(maxchars);
                    int minchars = response.optInt(POSTMINCHARS_JSON_FIELD, DEFAULT_POSTMINCHARS);
                    retVal.setMinPostLength(minchars);
                    JSONObject content =  response.optJSONObject(CONTENT_JSON_FIELD);

                        if(content!=null) {
                            try {
                                // Stores show under content.show; a null show removes that key,
                                // and a JSONException from put is ignored.
                                content.put(SHOW_JSON_FIELD, show);
                            } catch (JSONException e) {
                            }
                            if (!content.isNull(CATEGORIES_JSON_FIELD)) {
                                Object obj = content.opt(CATEGORIES_JSON_FIELD);
                                List<BlogCategory> blogCategories = JsonUtil.optModelObjectList(obj, BlogCategoryFactory.getFactory());
                                retVal.setCategories(blogCategories);
                            }
                            // posthash and poststarttime are read without an isNull check, so
                            // absent keys give the fallback values of optString and optInt (0 for
                            // the start time).
                            String posthash = content.optString(POSTHASH_JSON_FIELD);
                            retVal.setPosthash(posthash);
                            int poststarttime = content.optInt(POSTSTARTTIME_JSON_FIELD);
                            retVal.setPoststarttime(poststarttime);
                        }
                    }
                }
            }
        return retVal;
    }
}
