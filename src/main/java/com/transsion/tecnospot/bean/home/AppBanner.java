/*
 * Mutable holder for five string fields of one banner entry, each stored and returned unchanged by
 * its getter and setter.
 */
package com.transsion.tecnospot.bean.home;

/**
 * It does not implement Serializable, so it cannot be passed where Java serialization is required.
 */
public class AppBanner{
    /**
     * image and img are separate fields with separate accessors, so setting one leaves the other
     * untouched.
     */
    private String image,url,img,type,QAid;
    public String getImage() {
        return image;
    }
    public String getImg() {
        return img;
    }
    public String getQAid() {
        return QAid;
    }
    public String getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public void setQAid(String QAid) {
        this.QAid = QAid;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
