/*
 * Holds one plate record as a mutable bean: every private field has a plain getter and setter that
 * store and return the value unchanged, with no validation, so null or any text passes straight
 * through. posts, threads and todayposts are kept as String rather than numbers, so a caller must
 * parse them before any arithmetic and must expect whatever text was set. follow and favtimes are
 * int and read as 0 until set.
 */
package com.transsion.tecnospot.bean.plate;

public class PlateInfo {
    private String fid;
    private String name;
    private String banner;
    private String posts;
    private String threads;
    private String todayposts;
    private String description;
    private String moderators;
    private int follow;
    private String favid;
    private String icon;
    private int favtimes;

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public String getFavid() {
        return favid;
    }

    public int getFavtimes() {
        return favtimes;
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

    public String getModerators() {
        return moderators;
    }

    public String getName() {
        return name;
    }

    public String getPosts() {
        return posts;
    }

    public String getThreads() {
        return threads;
    }

    public String getTodayposts() {
        return todayposts;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public void setFavtimes(int favtimes) {
        this.favtimes = favtimes;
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

    public void setModerators(String moderators) {
        this.moderators = moderators;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }

    public void setTodayposts(String todayposts) {
        this.todayposts = todayposts;
    }
}
