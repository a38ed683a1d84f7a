/*
 * Common view of a profile entry: a title and a flag telling a category (ProfileCategory returns
 * true) from a single field (ProfileField returns false).
 */
package com.transsion.tecnospot.model.beans;

public interface ProfileEntry {

    public String getTitle();

    public boolean isCategory();

}
