/*
 * One titled profile value, with an optional field id; it counts as a non-category entry under
 * ProfileEntry.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class ProfileField implements ProfileEntry, Serializable {
    private String title;
    private String value;
    private String profilefieldid;

    public ProfileField() {

    }

    /**
     * Sets only title and value, so profilefieldid stays null until setProfilefieldid is called.
     */
    public ProfileField(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getProfilefieldid() {
        return profilefieldid;
    }

    /**
     * Always false, so code can tell fields from ProfileCategory entries through the ProfileEntry
     * interface.
     */
    @Override
    public boolean isCategory() {
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setProfilefieldid(String profilefieldid) {
        this.profilefieldid = profilefieldid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
