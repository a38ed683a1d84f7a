package com.transsion.tecnospot.bean.plate;

import java.util.List;

/**
 * A forum (plate) of the plate list: top-level forums have fup "0", the others name their parent's
 * fid. follow is 1 when the user follows it, favid the id of that follow; selected and mListRight
 * (a top-level forum's children) are kept by the screens.
 */
public class Forums {
    private String fid;
    private String fup;
    private String name;
    private String icon;
    private int follow;
    private String favid;
    private boolean selected;
    private List<Forums> mListRight;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFup() {
        return fup;
    }

    public void setFup(String fup) {
        this.fup = fup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Forums> getmListRight() {
        return mListRight;
    }

    public void setmListRight(List<Forums> mListRight) {
        this.mListRight = mListRight;
    }
}
