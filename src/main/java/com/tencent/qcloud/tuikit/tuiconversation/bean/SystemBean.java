/*
 * Holds the display fields of one system notice (title, description, image, button text and jump
 * URL) with a getter and setter for each, and nothing here validates them. Every field except
 * businessID starts as null until it is set.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class SystemBean {
    /**
     * New instances report "system" until this is changed. Because the field is public, it can be
     * changed directly as well as through setBusinessID.
     */
    public String businessID = "system";
    private String button;
    private String description;
    private String image;
    private String jumpURL;
    private String title;

    public String getBusinessID() {
        return businessID;
    }

    public String getButton() {
        return button;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getJumpURL() {
        return jumpURL;
    }

    public String getTitle() {
        return title;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpURL(String jumpURL) {
        this.jumpURL = jumpURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
