/*
 * Carries one coupon's data as eighteen string fields. These are applyToShipping, code, country,
 * uid, url, description, name, discount amount, quantity and step, obtain and used sequence
 * numbers, obtain type, simple action, and create, from, to and used times. Every value, including
 * dates and amounts, is kept as text and returned exactly as set, with no parsing or validation.
 * The class is Serializable without a declared serialVersionUID, so the default one changes
 * whenever fields are added or removed.
 */
package com.transsion.tecnospot.bean.coupon;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /**
     * applyToShipping is a String, not a boolean, so it holds whatever text was stored.
     */
    private String applyToShipping;
    private String code;
    private String country;
    private String createTime;
    private String description;

    /**
     * The three discount fields are strings, and this class neither combines them nor computes a
     * discounted price.
     */
    private String discountAmount;
    private String discountQty;
    private String discountStep;

    /**
     * fromDate and toDate are plain strings. Nothing here checks that one comes before the other
     * or that the current time falls between them.
     */
    private String fromDate;
    private String name;
    /**
     * The obtain and used sequence numbers are separate fields, and both stay null until their
     * setters are called.
     */
    private String obtainSeqNo;
    private String obtainType;
    private String simpleAction;
    private String toDate;
    private String uid;
    private String url;
    private String usedSeqNo;
    /**
     * usedTime, like createTime, is text, and this class enforces no format on it.
     */
    private String usedTime;

    public String getApplyToShipping() {
        return applyToShipping;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountQty() {
        return discountQty;
    }

    public String getDiscountStep() {
        return discountStep;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getName() {
        return name;
    }

    public String getObtainSeqNo() {
        return obtainSeqNo;
    }

    public String getObtainType() {
        return obtainType;
    }

    public String getSimpleAction() {
        return simpleAction;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUsedSeqNo() {
        return usedSeqNo;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setApplyToShipping(String applyToShipping) {
        this.applyToShipping = applyToShipping;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountQty(String discountQty) {
        this.discountQty = discountQty;
    }

    public void setDiscountStep(String discountStep) {
        this.discountStep = discountStep;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObtainSeqNo(String obtainSeqNo) {
        this.obtainSeqNo = obtainSeqNo;
    }

    public void setObtainType(String obtainType) {
        this.obtainType = obtainType;
    }

    public void setSimpleAction(String simpleAction) {
        this.simpleAction = simpleAction;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsedSeqNo(String usedSeqNo) {
        this.usedSeqNo = usedSeqNo;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }
}
