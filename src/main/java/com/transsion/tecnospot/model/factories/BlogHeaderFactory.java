/*
 * Maps a flat JSON object with description, title and userid keys onto a BlogHeader, skipping keys
 * that are absent or JSON null. BlogListResponseFactory uses it for the blogheader object and then
 * adds username and avatarurl itself.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.BlogHeader;

import org.json.JSONObject;

public class BlogHeaderFactory implements ModelFactory
{
    private static final String DESCRIPTION_JSON_FIELD = "description";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String USERID_JSON_FIELD = "userid";

    private static BlogHeaderFactory factory = new BlogHeaderFactory();

    public static BlogHeaderFactory getFactory()
    {
        return factory;
    }

    @Override
    public BlogHeader create(JSONObject jObj)
    {
        // Null input returns null. Values are read with optString, so a numeric userid such as 12
        // is stored as "12".
        BlogHeader retVal = null;
        if (jObj != null)
        {
            retVal = new BlogHeader();
            if (!jObj.isNull(DESCRIPTION_JSON_FIELD))
            {
                String description = jObj.optString(DESCRIPTION_JSON_FIELD);
                retVal.setDescription(description);
            }
            if (!jObj.isNull(TITLE_JSON_FIELD))
            {
                String title = jObj.optString(TITLE_JSON_FIELD);
                retVal.setTitle(title);
            }
            if (!jObj.isNull(USERID_JSON_FIELD))
            {
                String userid = jObj.optString(USERID_JSON_FIELD);
                retVal.setUserid(userid);
            }
        }
        return retVal;
    }
}
