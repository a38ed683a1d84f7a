/*
 * Serializable record of one entry, with title, description, image, time, status, type and url
 * fields, each reached through a plain getter and setter with no checks or conversion. Times,
 * status and most other values are strings, so callers do any parsing or comparison themselves.
 * Only lotteryId, recommended and type are numeric, and they differ in how an unset value reads.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

public class MineFragmentActivityBean implements Serializable {
    private String awards;
    private String background;
    /**
     * bannerImg and bannerImgNew are separate fields, so setting one does not change the other.
     */
    private String bannerImg;
    private String bannerImgNew;
    private String countryCode;
    private String description;
    /**
     * endTime, startTime and showTime are independent strings; nothing here ties them together or
     * checks their order.
     */
    private String endTime;
    private String image;
    /**
     * lotteryId is a boxed Integer and may be null, unlike type, which reads 0 when unset.
     */
    private Integer lotteryId;
    /**
     * recommended is a primitive long and reads 0 when never set.
     */
    private long recommended;
    private String ruleDescription;
    private String showTime;
    private String startTime;
    /**
     * status and urlType are strings while type is an int, so compare status and urlType with
     * equals and type with ==.
     */
    private String status;
    private String template;
    /**
     * timesLimit is kept as a string; convert it before using it as a number.
     */
    private String timesLimit;
    private String title;
    private int type;
    private String typeImage;
    private String uid;
    private String url;
    private String urlType;

    public String getAwards() {
        return awards;
    }

    public String getBackground() {
        return background;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerImgNew() {
        return bannerImgNew;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns null when no id was set, and unboxing that to int throws NullPointerException.
     */
    public Integer getLotteryId() {
        return lotteryId;
    }

    /**
     * Returns 0 when nothing was set, which cannot be told apart from a stored zero.
     */
    public long getRecommended() {
        return recommended;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTemplate() {
        return template;
    }

    public String getTimesLimit() {
        return timesLimit;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns 0 when unset, since type is a primitive int.
     */
    public int getType() {
        return type;
    }

    public String getTypeImage() {
        return typeImage;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBannerImgNew(String bannerImgNew) {
        this.bannerImgNew = bannerImgNew;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLotteryId(Integer lotteryId) {
        this.lotteryId = lotteryId;
    }

    /**
     * Stores the long as given; no range is enforced.
     */
    public void setRecommended(long recommended) {
        this.recommended = recommended;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTimesLimit(String timesLimit) {
        this.timesLimit = timesLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
