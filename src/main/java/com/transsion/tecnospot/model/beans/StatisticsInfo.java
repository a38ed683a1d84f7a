/*
 * Serializable bean of forum totals whose getters and setters do no conversion. Topics and posts
 * are ints, while the member counts are kept as strings exactly as set. Any sum or comparison of
 * those needs parsing first.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * The forum's statistics: topics, posts, members, active members and the newest member.
 */
public class StatisticsInfo implements Serializable {
    private int topics;
    private int posts;
    /**
     * Stored as text, not a number, so "1200" and "999" compare as strings unless parsed.
     */
    private String members;
    private String activeMembers;
    private String username;
    /**
     * Like members, the id is a String and is stored and returned unchanged.
     */
    private String userid;

    public int getTopics() {
        return topics;
    }

    public void setTopics(int topics) {
        this.topics = topics;
    }

    public int getPosts() {
        return posts;
    }

    public void setPosts(int posts) {
        this.posts = posts;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getActiveMembers() {
        return activeMembers;
    }

    public void setActiveMembers(String activeMembers) {
        this.activeMembers = activeMembers;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
