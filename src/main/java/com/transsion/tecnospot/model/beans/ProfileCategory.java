/*
 * Groups ProfileField entries under a title and reports itself as a category through ProfileEntry,
 * which lets one list mix categories and fields.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileCategory implements ProfileEntry, Serializable {

    /**
     * Null until addField or setFields runs, so getFields can return null.
     */
    private List fields;

    public ProfileCategory() {

    }

    public ProfileCategory(String title) {
        this.title = title;
    }

    /**
     * Creates the ArrayList on the first call, then appends; duplicates and null fields are added
     * as given.
     */
    public void addField(ProfileField field) {
        if (fields == null) {
            fields = new ArrayList();
        }

        fields.add(field);
    }

    public List getFields() {
        return fields;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isCategory() {
        return true;
    }

    /**
     * Replaces the whole list; later addField calls append to the list passed here.
     */
    public void setFields(List l) {
        fields = l;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
}
