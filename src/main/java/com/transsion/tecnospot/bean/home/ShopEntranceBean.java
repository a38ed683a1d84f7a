/*
 * Holds one shop entrance as five plain strings: name, location, url, icon and transferUrl. Each
 * has a getter and setter, and the class has no other logic.
 */
package com.transsion.tecnospot.bean.home;

/**
 * Not Serializable, unlike most beans in this package.
 */
public class ShopEntranceBean {
    private String name;
    private String location;
    private String url;
    private String icon;
    private String transferUrl;

    public String getTransferUrl() {
        return transferUrl;
    }

    public void setTransferUrl(String transferUrl) {
        this.transferUrl = transferUrl;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
