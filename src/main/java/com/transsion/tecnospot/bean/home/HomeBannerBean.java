/*
 * Mutable holder for one banner: image, special and url strings, a boxed url type and group, and a
 * public loginRequired flag.
 */
package com.transsion.tecnospot.bean.home;

public class HomeBannerBean {
    /**
     * bannerGroup and urlType are boxed and can be null, so unboxing either to int throws
     * NullPointerException when unset.
     */
    private Integer bannerGroup;
    private String image, special, url;
    private Integer urlType;
    /**
     * loginRequired starts as false instead of null and has no accessors; it is read and written
     * directly.
     */
    public Boolean loginRequired = false;
    public Integer getBannerGroup() {
        return bannerGroup;
    }

    public String getImage() {
        return image;
    }

    public String getSpecial() {
        return special;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUrlType() {
        return urlType;
    }

    public void setBannerGroup(Integer bannerGroup) {
        this.bannerGroup = bannerGroup;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(Integer urlType) {
        this.urlType = urlType;
    }
}
