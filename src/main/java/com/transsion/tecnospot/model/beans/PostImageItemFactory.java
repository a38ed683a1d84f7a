/*
 * Maps one JSON object to a PostImage through a single shared factory instance.
 */
package com.transsion.tecnospot.model.beans;

import com.transsion.tecnospot.model.factories.ModelFactory;

import org.json.JSONObject;

public class PostImageItemFactory implements ModelFactory {

    private static PostImageItemFactory factory = new PostImageItemFactory();
    public static PostImageItemFactory getFactory() {
        return factory;
    }
    public PostImage create(JSONObject jsonObject) {
        PostImage item = new PostImage();

        // isNull is true both for a missing key and for JSON null, so either case leaves the field
        // null. optString returns the value as a string, so a numeric 525 becomes "525".
        if (!jsonObject.isNull("imageurl")) {
            item.setImageurl(jsonObject.optString("imageurl"));
        }
        if (!jsonObject.isNull("filedataid")) {
            item.setFiledataids(jsonObject.optString("filedataid"));
        }
        if (!jsonObject.isNull("tid")) {
            item.setTids(jsonObject.optString("tid"));
        }
        return item;
    }
}
