/*
 * Keeps the details of one order as strings plus a list of goods image entries, with no logic
 * beyond storing and returning each value. Values that look numeric or date-like, such as cost and
 * dateline, are kept as text. This class never parses them, so callers receive the raw strings
 * exactly as they were set.
 */
package com.transsion.tecnospot.bean;

import java.util.ArrayList;

public class OrderDetailBean {
    private String orderId;
    /**
     * The field is typed ArrayList rather than List, so setGoodsImgList accepts only an ArrayList.
     */
    private ArrayList<String> goodsImgList;

    private String description;
    private String cost;
    private String costUnit;
    private String goodsName;
    private String status;
    /**
     * dateline is a String here, while the order item type in this package keeps dateline as a
     * long.
     */
    private String dateline;
    private String goodsId;
    private String goodsCode;
    private String storeType;
    private String goodsCodeStatus;

    public String getCost() {
        return cost;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDescription() {
        return description;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsCodeStatus() {
        return goodsCodeStatus;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean. It is
     * null until setGoodsImgList is called.
     */
    public ArrayList<String> getGoodsImgList() {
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

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsCodeStatus(String goodsCodeStatus) {
        this.goodsCodeStatus = goodsCodeStatus;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public void setGoodsImgList(ArrayList<String> goodsImgList) {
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
