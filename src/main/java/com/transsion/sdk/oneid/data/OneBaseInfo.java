/*
 * Gives every subclass a toString that serializes its fields to JSON with Gson, logging the error
 * and returning an empty string if that throws.
 */
package com.transsion.sdk.oneid.data;

import com.google.gson.Gson;
import com.transsion.sdk.oneid.OneIdUtils;

public abstract class OneBaseInfo {
    @Override
    public String toString() {
        String json = "";
        try {
            json = new Gson().toJson(this);
        }catch (Exception e){
            OneIdUtils.logger.logError(e);
        }
        return json;
    }
}
