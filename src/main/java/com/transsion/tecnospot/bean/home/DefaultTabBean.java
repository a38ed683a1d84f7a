/*
 * Serializable holder for one tab entry: string attributes such as name, icon and displayorder,
 * plus an optional list of BannerBean slides. Each accessor reads or writes one field directly,
 * with no parsing.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultTabBean implements Serializable {
    /**
     * displayorder, threads and favtimes are strings, so sorting by them compares text: for
     * example, "10" sorts before "9". Parse them first for numeric order.
     */
    private String favtimes, isfixed, fid, forumtype, fup, icon, name, threads, displayorder;
    /**
     * slide is null until setSlide is called.
     */
    private ArrayList<BannerBean> slide;

    public String getDisplayorder() {
        return displayorder;
    }

    public String getFavtimes() {
        return favtimes;
    }

    public String getFid() {
        return fid;
    }

    public String getForumtype() {
        return forumtype;
    }

    public String getFup() {
        return fup;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsfixed() {
        return isfixed;
    }

    public String getName() {
        return name;
    }

    public ArrayList<BannerBean> getSlide() {
        return slide;
    }

    public String getThreads() {
        return threads;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    public void setFavtimes(String favtimes) {
        this.favtimes = favtimes;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setForumtype(String forumtype) {
        this.forumtype = forumtype;
    }

    public void setFup(String fup) {
        this.fup = fup;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsfixed(String isfixed) {
        this.isfixed = isfixed;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getSlide.
     */
    public void setSlide(ArrayList<BannerBean> slide) {
        this.slide = slide;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }
}
