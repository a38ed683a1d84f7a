/*
 * Mutable holder for a site choice: country name and codes, an id, banner, description, a title
 * and two boolean flags. These sit in private fields behind accessors. A second group of public
 * fields has no accessors and is read and written directly.
 */
package com.transsion.tecnospot.bean.home;

import java.util.ArrayList;

public class ChangeSiteBean {
    private String country, countryCode, banner, description,titleName;
    /**
     * countryId is a primitive and reads 0 when unset, whereas the public id is a boxed Integer
     * and can be null.
     */
    private int countryId;
    /**
     * shop and showTitle default to false when never set.
     */
    private boolean shop, showTitle;

    public String getBanner() {
        return banner;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getDescription() {
        return description;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isShop() {
        return shop;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * The public fields from here down have no accessors; the boxed Integer and Boolean values may
     * be null, so unboxing them without a check throws NullPointerException.
     */
    public Integer id;

    /**
     * 语言
     */
    public String language;

    /**
     * languages stays null until something assigns it.
     */
    public ArrayList<String> languages;

    public String flag;

    public String countryCodeIso;

    public Boolean benefitFlag;

    public Boolean mallFlag;

}
