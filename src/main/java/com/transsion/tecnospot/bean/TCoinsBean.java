/*
 * Pairs a coins amount, kept as a String, with a long dateline that reads as 0 until set. Both are
 * plain stored values.
 */
package com.transsion.tecnospot.bean;

public class TCoinsBean {
    private String coins;
    private long dateline;

    public String getCoins() {
        return coins;
    }

    public long getDateline() {
        return dateline;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }
}
