package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** A behaviour (slide) verification: the puzzle to show, and the result of a verify call. */
public class BehaviorRes implements Serializable {
    public String verificationType;
    public String base64Bg;
    public String slide;
    public int ypos;
    public boolean verifyResult;
    public String ticket;
    public int verifyCount;
    public int verifyMaxCount;
}
