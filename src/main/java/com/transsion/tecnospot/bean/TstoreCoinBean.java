/*
 * Groups coins, points, a current coin exchange limit and the current exchange remaining, all as
 * strings, each read and written through a plain getter and setter.
 */
package com.transsion.tecnospot.bean;

public class TstoreCoinBean {
    private String coins;
    /**
     * The limit and remaining values are text, so any comparison between them needs parsing by the
     * caller. This class neither relates the two nor keeps remaining within the limit.
     */
    private String currentCoinExchangeLimit;
    private String currentExchangeRemaining;
    private String points;

    public String getCoins() {
        return coins;
    }

    public String getCurrentCoinExchangeLimit() {
        return currentCoinExchangeLimit;
    }

    public String getCurrentExchangeRemaining() {
        return currentExchangeRemaining;
    }

    public String getPoints() {
        return points;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setCurrentCoinExchangeLimit(String currentCoinExchangeLimit) {
        this.currentCoinExchangeLimit = currentCoinExchangeLimit;
    }

    public void setCurrentExchangeRemaining(String currentExchangeRemaining) {
        this.currentExchangeRemaining = currentExchangeRemaining;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
