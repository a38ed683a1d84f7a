/*
 * Describes one store item. Its name, description, goods number, price and price unit, site, stock
 * and store type are strings, goodsId and timestamp are longs, and it keeps a list of images and a
 * list of supported countries. The class is Serializable and declares no serialVersionUID, so the
 * default one Java computes changes whenever fields are added or removed.
 */
package com.transsion.tecnospot.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TStoreBean implements Serializable {
    private String description;
    /**
     * goodsId and timestamp read as 0 until set. Price and stock are strings, so nothing here
     * checks them as numbers.
     */
    private long goodsId;
    private String goodsNo;
    private List<String> imgList;
    private String name;
    private String price;
    private String priceUnit;
    private String site;
    private String stock;
    private String storeType;
    /**
     * supportCountry is typed ArrayList while imgList is a List, so only the country setter is
     * tied to that concrete class.
     */
    private ArrayList<String> supportCountry;
    private long timestamp;

    public String getDescription() {
        return description;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setImgList runs, and
     * getSupportCountry behaves the same way.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getSite() {
        return site;
    }

    public String getStock() {
        return stock;
    }

    public String getStoreType() {
        return storeType;
    }

    public ArrayList<String> getSupportCountry() {
        return supportCountry;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setSupportCountry(ArrayList<String> supportCountry) {
        this.supportCountry = supportCountry;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
