/*
 * Parses a search payload into a GlobalSearchResponse whose search bits are the "searchbits" array
 * inside "response", with each entry built by BasicContentItemFromSearchFactory. Null input yields
 * null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.GlobalSearchResponse;

import org.json.JSONObject;

public class GlobalSearchResponseFactory implements ModelFactory{
    private static final String RESPONSE_JSON_FIELD="response";
    private static final String SEARCHBITS_JSON_FIELD="searchbits";
    private static GlobalSearchResponseFactory factory=new GlobalSearchResponseFactory();

    public static GlobalSearchResponseFactory getFactory() {
        return factory;
    }

    @Override
    public GlobalSearchResponse create(JSONObject jsonObject) {
        if (jsonObject != null) {
            GlobalSearchResponse globalSearchResponse = new GlobalSearchResponse();
            // A missing or non-object "response", or a missing "searchbits", still returns a
            // GlobalSearchResponse, just with no search bits set.
            if (!jsonObject.isNull(RESPONSE_JSON_FIELD)) {
                JSONObject optJSONObject =jsonObject.optJSONObject(RESPONSE_JSON_FIELD);
                if (optJSONObject != null && !optJSONObject.isNull(SEARCHBITS_JSON_FIELD)) {
                    globalSearchResponse.setSearchBits(JsonUtil.optModelObjectList(optJSONObject.opt(SEARCHBITS_JSON_FIELD), BasicContentItemFromSearchFactory.getFactory()));
                }
            }
            return globalSearchResponse;
        }
        return null;
    }
}
