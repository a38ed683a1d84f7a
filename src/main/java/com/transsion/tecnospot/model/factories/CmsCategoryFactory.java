/*
 * Maps a JSON object onto a CmsCategory, storing categoryid as the id and the "category" key as
 * the title. Keys that are absent or JSON null are skipped, and null input returns null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.CmsCategory;

import org.json.JSONObject;

public class CmsCategoryFactory implements ModelFactory{

    private static final String CATEGORY_JSON_FIELD = "category";

    private static final String CMSCATEGORYID_JSON_FIELD = "categoryid";

    private static CmsCategoryFactory factory = new CmsCategoryFactory();
    public static CmsCategoryFactory getFactory() {
        return factory;
    }

    @Override
    public CmsCategory create(JSONObject jObj) {
        CmsCategory retVal = null;
        if(jObj!=null){
            retVal = new CmsCategory();
            // Both values go through optString, so a numeric categoryid such as 7 is stored as
            // "7".
            if(!jObj.isNull(CMSCATEGORYID_JSON_FIELD)){
                String id = jObj.optString(CMSCATEGORYID_JSON_FIELD);
                retVal.setCmscategoryid(id);
            }
            if(!jObj.isNull(CATEGORY_JSON_FIELD)){
                String title = jObj.optString(CATEGORY_JSON_FIELD);
                retVal.setTitle(title);
            }
        }
        return retVal;
    }
}
