/*
 * Maps the top-level site configuration reply onto a ConfigurationInfo, copying plain numbers and
 * strings directly and handing the contenttypes, features and show objects to their own factories.
 * Every key is copied only when present and not null, so missing entries leave the bean unchanged
 * rather than set to optInt's 0 or optString's empty string. A null input gives null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ConfigurationInfo;

import org.json.JSONObject;

public class ConfigurationInfoFactory implements ModelFactory {

    private static ConfigurationInfoFactory factory = new ConfigurationInfoFactory();

    // constants based on Json data fields
    private static final String APIVERSION_JSON_FIELD = "apiversion";
    private static final String BBACTIVE_JSON_FIELD = "bbactive";
    private static final String BBTITLE_JSON_FIELD = "bbtitle";
    private static final String BBURL_JSON_FIELD = "bburl";
    private static final String CONTENTTYPES_JSON_FIELD = "contenttypes";
    private static final String FEATURES_JSON_FIELD = "features";
    private static final String FORUMHOME_JSON_FIELD = "forumhome";
    private static final String SHOW_JSON_FIELD = "show";
    private static final String VBULLETINVERSION_JSON_FIELD = "vbulletinversion";

    public static ConfigurationInfoFactory getFactory() {
        return factory;
    }

    @Override
    public ConfigurationInfo create(JSONObject src) {
        ConfigurationInfo object = null;

        if (src != null) {
            object = new ConfigurationInfo();
            if (!src.isNull(APIVERSION_JSON_FIELD)) {
                // optInt also accepts a numeric string, so "4" and 4 both give 4; a value that is
                // not numeric gives 0.
                object.setApiversion(src.optInt(APIVERSION_JSON_FIELD));
            }
            if (!src.isNull(BBACTIVE_JSON_FIELD)) {
                object.setBbactive(src.optInt(BBACTIVE_JSON_FIELD));
            }
            if (!src.isNull(BBTITLE_JSON_FIELD)) {
                object.setBbtitle(src.optString(BBTITLE_JSON_FIELD));
            }
            if (!src.isNull(BBURL_JSON_FIELD)) {
                object.setBburl(src.optString(BBURL_JSON_FIELD));
            }
            if (!src.isNull(CONTENTTYPES_JSON_FIELD)) {
                // optJSONObject gives null when the value is not an object, and
                // ContentTypesFactory, like FeaturesFactory below, returns null for a null
                // argument, so such a value stores a null sub-bean.
                object.setContenttypes(ContentTypesFactory.getFactory().create(src.optJSONObject(CONTENTTYPES_JSON_FIELD)));
            }
            if (!src.isNull(FEATURES_JSON_FIELD)) {
                object.setFeatures(FeaturesFactory.getFactory().create(src.optJSONObject(FEATURES_JSON_FIELD)));
            }
            if (!src.isNull(FORUMHOME_JSON_FIELD)) {
                object.setForumhome(src.optString(FORUMHOME_JSON_FIELD));
            }
            if (!src.isNull(SHOW_JSON_FIELD)) {
                object.setShow(ShowFactory.getFactory().create(src.optJSONObject(SHOW_JSON_FIELD)));
            }
            if (!src.isNull(VBULLETINVERSION_JSON_FIELD)) {
                object.setVbulletinversion(src.optString(VBULLETINVERSION_JSON_FIELD));
            }
        }
        return object;
    }

}
