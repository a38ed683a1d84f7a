package com.transsion.tecnospot.bean.home;

/**
 * A thread type of a forum (forumPlate/getForumThreadType): its typeid and name; selected is kept
 * by the type picker.
 */
public class Category {
    private String typeid;
    private String name;
    private boolean selected;

    public String getTypeid() {
        return typeid;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
