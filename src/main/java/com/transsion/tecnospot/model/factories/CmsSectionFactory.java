/*
 * Maps a JSON node object onto a CmsSection, taking nodeid as the id plus the title and indent.
 * CmsListResponseFactory applies it to a layout's content object to tag articles with their
 * section.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.CmsSection;

import org.json.JSONObject;

public class CmsSectionFactory implements ModelFactory{

    private static final String NODEID_JSON_FIELD = "nodeid";
    private static final String TITLE_JSON_FIELD = "title";
    private static final String INDENT_JSON_FIELD = "indent";

    private static CmsSectionFactory factory = new CmsSectionFactory();
    public static CmsSectionFactory getFactory() {
        return factory;
    }

    @Override
    public CmsSection create(JSONObject jObj) {
        CmsSection retVal = null;
        // Null input returns null; keys that are absent or JSON null are skipped.
        if(jObj!=null){
            retVal = new CmsSection();
            if(!jObj.isNull(NODEID_JSON_FIELD)){
                String id = jObj.optString(NODEID_JSON_FIELD);
                retVal.setId(id);
            }
            if(!jObj.isNull(TITLE_JSON_FIELD)){
                String title  = jObj.optString(TITLE_JSON_FIELD);
                retVal.setTitle(title);
            }
            // indent goes through optInt, so a numeric string like "2" becomes 2 and a non-numeric
            // value becomes 0.
            if(!jObj.isNull(INDENT_JSON_FIELD)){
                int indent = jObj.optInt(INDENT_JSON_FIELD);
                retVal.setIndent(indent);
            }
        }
        return retVal;
    }
}
