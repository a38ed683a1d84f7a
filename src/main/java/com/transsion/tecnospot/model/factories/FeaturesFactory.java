/*
 * Reads the features object of the configuration reply into a Features bean of on and off
 * switches, one per site feature, and is called by ConfigurationInfoFactory. Each switch is
 * converted through JsonUtil.optBoolean and set only when its key is present and not null, so a
 * missing key leaves the bean's own value in place. A null input gives null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Features;

import org.json.JSONObject;

public class FeaturesFactory implements ModelFactory {

    /**
     * Created eagerly and shared through getFactory; create uses only its argument and locals.
     */
    private static FeaturesFactory factory = new FeaturesFactory();

    // constants based on Json data fields
    private static final String ALBUMSENABLED_JSON_FIELD = "albumsenabled";
    private static final String BLOGENABLED_JSON_FIELD = "blogenabled";
    private static final String CMSENABLED_JSON_FIELD = "cmsenabled";
    private static final String FRIENDSENABLED_JSON_FIELD = "friendsenabled";
    private static final String GROUPSENABLED_JSON_FIELD = "groupsenabled";
    private static final String MULTITYPESEARCH_JSON_FIELD = "multitypesearch";
    private static final String PMSENABLED_JSON_FIELD = "pmsenabled";
    private static final String SEARCHESENABLED_JSON_FIELD = "searchesenabled";
    private static final String TAGGINGENABLED_JSON_FIELD = "taggingenabled";
    private static final String PAIDSUBS_JSON_FIELD = "paidsubs";
    private static final String VISITOR_MESSAGINGENABLED_JSON_FIELD = "visitor_messagingenabled";
    private static final String VISITOR_TRACKINGENABLED_JSON_FIELD = "visitor_trackingenabled";

    public static FeaturesFactory getFactory() {
        return factory;
    }

    @Override
    public Features create(JSONObject src) {
        Features object = null;

        if (src != null) {
            object = new Features();
            // The isNull guard matters because a setter call for a missing key would overwrite the
            // bean's value with whatever JsonUtil.optBoolean gives for an absent key.
            if (!src.isNull(ALBUMSENABLED_JSON_FIELD)) {
                object.setAlbumsenabled(JsonUtil.optBoolean(src, ALBUMSENABLED_JSON_FIELD));
            }
            if (!src.isNull(BLOGENABLED_JSON_FIELD)) {
                object.setBlogenabled(JsonUtil.optBoolean(src, BLOGENABLED_JSON_FIELD));
            }
            if (!src.isNull(CMSENABLED_JSON_FIELD)) {
                object.setCmsenabled(JsonUtil.optBoolean(src, CMSENABLED_JSON_FIELD));
            }
            if (!src.isNull(FRIENDSENABLED_JSON_FIELD)) {
                object.setFriendsenabled(JsonUtil.optBoolean(src, FRIENDSENABLED_JSON_FIELD));
            }
            if (!src.isNull(GROUPSENABLED_JSON_FIELD)) {
                object.setGroupsenabled(JsonUtil.optBoolean(src, GROUPSENABLED_JSON_FIELD));
            }
            if (!src.isNull(MULTITYPESEARCH_JSON_FIELD)) {
                object.setMultitypesearch(JsonUtil.optBoolean(src, MULTITYPESEARCH_JSON_FIELD));
            }
            if (!src.isNull(PMSENABLED_JSON_FIELD)) {
                object.setPmsenabled(JsonUtil.optBoolean(src, PMSENABLED_JSON_FIELD));
            }
            if (!src.isNull(SEARCHESENABLED_JSON_FIELD)) {
                object.setSearchesenabled(JsonUtil.optBoolean(src, SEARCHESENABLED_JSON_FIELD));
            }
            if (!src.isNull(TAGGINGENABLED_JSON_FIELD)) {
                object.setTaggingenabled(JsonUtil.optBoolean(src, TAGGINGENABLED_JSON_FIELD));
            }
            if (!src.isNull(VISITOR_MESSAGINGENABLED_JSON_FIELD)) {
                object.setVisitor_messagingenabled(JsonUtil.optBoolean(src, VISITOR_MESSAGINGENABLED_JSON_FIELD));
            }
            if (!src.isNull(VISITOR_TRACKINGENABLED_JSON_FIELD)) {
                object.setVisitor_trackingenabled(JsonUtil.optBoolean(src, VISITOR_TRACKINGENABLED_JSON_FIELD));
            }
            // paidsubs is checked last though declared among the other keys; the checks are
            // independent, so their order does not change the result.
            if (!src.isNull(PAIDSUBS_JSON_FIELD)) {
                object.setPaidsubs(JsonUtil.optBoolean(src, PAIDSUBS_JSON_FIELD));
            }
        }
        return object;
    }

}
