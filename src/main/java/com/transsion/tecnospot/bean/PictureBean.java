package com.transsion.tecnospot.bean;

import java.io.Serializable;

/**
 * A picture picked in the media selector and handed back in a result: its file path or URL, its
 * size in pixels and its file name.
 */
public class PictureBean implements Serializable {
    private String url;
    private int with;
    private int height;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
