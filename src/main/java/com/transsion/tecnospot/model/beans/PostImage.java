/*
 * Holds an image URL with two id strings that PostImageItemFactory fills from the JSON keys
 * filedataid and tid; nothing here parses them as numbers.
 */
package com.transsion.tecnospot.model.beans;

public class PostImage {
//{"imageurl":"...","filedataid":"525","tid":"1379"}
    private String imageurl;
    private String filedataids;
    private String tids;

    /**
     * All three fields stay null until set.
     */
    public PostImage() {
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getFiledataids() {
        return filedataids;
    }

    public void setFiledataids(String filedataids) {
        this.filedataids = filedataids;
    }

    public String getTids() {
        return tids;
    }

    public void setTids(String tids) {
        this.tids = tids;
    }
}
