package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.BlogCategory;

import org.json.JSONObject;

/**
 * This class contain the logic to generate a {@link BlogCategory} From a JSON Object
 */
public class BlogCategoryFactory implements ModelFactory {
    /*
     * Static members
     */
    private static final String CATEGORY_JSON_FIELD = "category";
    private static final String BLOGCATEGORYID_JSON_FIELD = "blogcategoryid";
    private static final String TITLE_JSON_FIELD = "title";
    private static BlogCategoryFactory factory;

    static {
        factory = new BlogCategoryFactory();
    }

    /*
     * Public methods
     */

    /**
     * Returns the factory instance.
     * 
     * @return The factory instance
     */
    public static BlogCategoryFactory getFactory() {
        return factory;
    }

    /**
     * Parses a json object to create a {@link BlogCategory}.
     * 
     * @param jBlogCategory The json object to parse
     * @return The item parsed
     */
    @Override
    public BlogCategory create(final JSONObject jBlogCategory) {
        // Null input gives null; a missing or non-object "category" gives an empty BlogCategory.
        BlogCategory blogCategoryItem = null;
        JSONObject helperJsonObject;
        if (jBlogCategory != null) {
            blogCategoryItem = new BlogCategory();

            if (!jBlogCategory.isNull(CATEGORY_JSON_FIELD)) {

                helperJsonObject = jBlogCategory.optJSONObject(CATEGORY_JSON_FIELD);

                if (helperJsonObject != null) {
                    // The id is taken from the nested category first, with the top-level
                    // "blogcategoryid" as fallback. The title is read only from the nested object.
                    if (!helperJsonObject.isNull(BLOGCATEGORYID_JSON_FIELD)) {
                        blogCategoryItem.setBlogcategoryid(helperJsonObject
                                .optString(BLOGCATEGORYID_JSON_FIELD));
                    } else if (!jBlogCategory.isNull(BLOGCATEGORYID_JSON_FIELD)) {
                        blogCategoryItem.setBlogcategoryid(jBlogCategory
                                .optString(BLOGCATEGORYID_JSON_FIELD));
                    }

                    if (!helperJsonObject.isNull(TITLE_JSON_FIELD)) {
                        blogCategoryItem.setTitle(helperJsonObject.optString(TITLE_JSON_FIELD));
                    }
                }
            }
        }
        return blogCategoryItem;
    }
}
