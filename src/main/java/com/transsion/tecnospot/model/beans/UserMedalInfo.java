/*
 * Describes one medal and a user's standing with it as a serializable bean: text fields, an id, a
 * points range, a level and timestamps. Each is exposed through a plain getter and setter with no
 * validation or conversion. Nothing keeps pointsMin at or below pointsMax, and no setter touches
 * another field.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * 用户勋章信息
 */
public class UserMedalInfo implements Serializable {

    private String medalDesc;
    private int medalId;
    private String medalName;
    private String medalUrl;//勋章的链接地址
    private int pointsMax;    //最大分值
    private int pointsMin;    //最小分值
    private long updateTime;  //修改时间
    /**
     * The user begin and end times are boxed Long, so they stay null until set and may be set back
     * to null. Unboxing a null from getUserBeginTime or getUserEndTime into a long throws
     * NullPointerException, while updateTime, a primitive long, defaults to 0 instead.
     */
    private Long userBeginTime;
    private Long userEndTime;
    private int userLevel;
    private String userImgUrl;

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public Long getUserBeginTime() {
        return userBeginTime;
    }

    public void setUserBeginTime(Long userBeginTime) {
        this.userBeginTime = userBeginTime;
    }

    public Long getUserEndTime() {
        return userEndTime;
    }

    public void setUserEndTime(Long userEndTime) {
        this.userEndTime = userEndTime;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getPointsMax() {
        return pointsMax;
    }

    public void setPointsMax(int pointsMax) {
        this.pointsMax = pointsMax;
    }

    public int getPointsMin() {
        return pointsMin;
    }

    public void setPointsMin(int pointsMin) {
        this.pointsMin = pointsMin;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
