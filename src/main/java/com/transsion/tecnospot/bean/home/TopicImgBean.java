package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

/**
 * A picture or video picked for a new post: its file, size and place in the list, type "0" for a
 * picture and "1" for a video, and the attachment id (aid) once it is uploaded. The "add" item is
 * the list's add button.
 */
public class TopicImgBean implements Serializable {
    private String path;
    private String imgName;
    private String type;
    private String aid;
    private int index;
    private int width;
    private int height;
    private boolean add;
    private boolean upload;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
