/*
 * Carries one activity entry: descriptive text, image references, a target url with its type, a
 * lottery id and a display frequency, each behind a plain getter and setter.
 */
package com.transsion.tecnospot.bean.home;

/**
 * Unlike most beans beside it, this class is not Serializable, so it cannot be put into an Android
 * Intent or Bundle as a Serializable value.
 */
public class ParticipateInActivitiesBean {
    /**
     * Defaults to 2 until setFrequency is called. Because it is a boxed Integer, it can also be
     * set to null, and unboxing a null frequency or lotteryId into an int throws
     * NullPointerException.
     */
    private Integer frequency=2;

    private String background;

    private String description;

    private String fullImage;

    private String image;

    private Integer lotteryId;

    private String url;

    private String urlType;

    public String getBackground() {
        return background;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public String getFullImage() {
        return fullImage;
    }

    public String getImage() {
        return image;
    }

    public Integer getLotteryId() {
        return lotteryId;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLotteryId(Integer lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
