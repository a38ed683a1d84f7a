/*
 * Describes one selectable tab: name, fid, follow value, icon, fixed marker, and a list of
 * TypeBean entries that each carry their own selected flag. Selection is tracked twice, once for
 * the tab and once for each type, and the class keeps no link between the two.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;
import java.util.List;

public class SelectedTabBean implements Serializable {
    private String name;
    private String fid;
    private int follow;
    private String icon;
    /**
     * isfixed is a String, not a boolean, and is stored exactly as given.
     */
    private String isfixed;
    /**
     * False until setSelected is called; nothing here clears the flag on other tabs when one is
     * selected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public static class TypeBean implements Serializable {
        private int id;
        private String typeid;
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }
    }

    /**
     * Declared after the nested class but still an ordinary instance field. It is null until
     * setTypes is called, and getTypes returns the held list without copying it.
     */
    private List<TypeBean> types;

    public String getName() {
        return name;
    }

    public String getFid() {
        return fid;
    }

    public int getFollow() {
        return follow;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsfixed() {
        return isfixed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsfixed(String isfixed) {
        this.isfixed = isfixed;
    }

    public List<TypeBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypeBean> types) {
        this.types = types;
    }
}
