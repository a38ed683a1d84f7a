/*
 * Plain holder for one item's state: a checked flag, a today flag and an int position, exposed
 * both as public fields and through matching getters and setters.
 */
package com.transsion.tecnospot.minefragment.bean;

public class CheckIntegralItem {
    public boolean isCheck;
    public boolean isToday;
    public int position;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }
}
