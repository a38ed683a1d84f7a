package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

/**
 * One verified user who takes part in an activity, shown by avatar.
 */
public class Verified1 implements Serializable {
    private String headimg;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
