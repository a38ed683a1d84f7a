/*
 * Holds four shop-related values with plain getters and setters and no checks. It implements
 * Serializable, and since every field is a String or an int, the whole bean can be written by Java
 * serialization.
 */
package com.transsion.tecnospot.bean.mine;

import java.io.Serializable;

public class ShopBean implements Serializable{



    private String shoptoken;
    /**
     * shopbalance is an int that defaults to 0, while the three String fields default to null.
     */
    private int shopbalance;
    private String shopurl;
    private String country_code_api;

    public String getCountry_code_api() {
        return country_code_api;
    }

    public void setCountry_code_api(String country_code_api) {
        this.country_code_api = country_code_api;
    }

    public String getShoptoken() {
        return shoptoken;
    }

    public void setShoptoken(String shoptoken) {
        this.shoptoken = shoptoken;
    }

    public int getShopbalance() {
        return shopbalance;
    }

    public void setShopbalance(int shopbalance) {
        this.shopbalance = shopbalance;
    }

    public String getShopurl() {
        return shopurl;
    }

    public void setShopurl(String shopurl) {
        this.shopurl = shopurl;
    }
}
