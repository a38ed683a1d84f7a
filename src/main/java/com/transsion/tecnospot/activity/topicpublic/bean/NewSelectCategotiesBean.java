/*
 * Serializable model of a selectable category with an id, a name, a checked flag and a list of
 * nested SubSection entries, each with its own id, name and checked flag. Because both levels
 * implement Serializable, a whole category tree can be passed as one Intent extra or Bundle value.
 */
package com.transsion.tecnospot.activity.topicpublic.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewSelectCategotiesBean implements Serializable {
    private String id;
    private String name;
    /**
     * Category-level selection flag, kept apart from the flags on each SubSection.
     */
    private boolean isCheck;
    private ArrayList<SubSection> subSectionArrayList;
    public static class SubSection implements Serializable {
        private String id;
        private String name;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private boolean isCheck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SubSection> getSubSectionArrayList() {
        // When no list was set, a new empty ArrayList is returned without being stored. Items
        // added to that result are therefore lost, so call setSubSectionArrayList first when the
        // list must keep additions.
        if (subSectionArrayList==null){
            return new ArrayList<>();
        }
        return subSectionArrayList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubSectionArrayList(ArrayList<SubSection> subSectionArrayList) {
        this.subSectionArrayList = subSectionArrayList;
    }
}
