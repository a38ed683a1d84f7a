/*
 * Carries one credit rule's settings together with a personal credit value as a plain serializable
 * bean. Every field is a primitive or a String, and each getter and setter reads or assigns one
 * field directly, with no checks or conversions. Instances are filled through the setters and read
 * back through the getters; nothing in the class ties one field to another.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * 规则信息
 */
public class UserCreditInfo implements Serializable {

    private int active;//是否启用这个 规则
    private int creditsValue;//个人积分数
    /**
     * The int fields start at 0 and the String fields at null until a setter is called, so an
     * unset value cannot be told apart from a real 0.
     */
    private int cycleType;
    private int intervals;
    private int rewardNum;
    private String ruleDesc;
    private int ruleId;
    private String ruleName;
    private long updateTime;


    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getCreditsValue() {
        return creditsValue;
    }

    public void setCreditsValue(int creditsValue) {
        this.creditsValue = creditsValue;
    }

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public int getIntervals() {
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
