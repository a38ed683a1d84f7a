/*
 * Holds one order entry. The cost, cost unit, goods code and name, order id, status, store type
 * and code status are strings, the dateline is a long, and the image entries are a list. Every
 * value is stored and returned exactly as set.
 */
package com.transsion.tecnospot.bean;

import java.util.List;

public class OrderItemBean {

    private String cost;
    private String costUnit;
    private String goodsCode;
    private String goodsName;
    private String orderId;
    private String status;
    private String storeType;
    private String goodsCodeStatus;
    /**
     * As a long, dateline reads as 0 when never set, and this class does not fix its unit.
     */
    private long dateline;
    /**
     * Declared as List, so any List implementation can be stored here. The order detail type in
     * this package uses ArrayList for the same kind of field.
     */
    private List<String> goodsImgList;

    public String getCost() {
        return cost;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public long getDateline() {
        return dateline;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsCodeStatus() {
        return goodsCodeStatus;
    }

    public List<String> getGoodsImgList() {
        return goodsImgList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsCodeStatus(String goodsCodeStatus) {
        this.goodsCodeStatus = goodsCodeStatus;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getGoodsImgList.
     */
    public void setGoodsImgList(List<String> goodsImgList) {
        this.goodsImgList = goodsImgList;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
