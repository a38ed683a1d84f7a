package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** The slide captcha's verdict: whether the answer was right, and the ticket a right one earns. */
public class BehaviorVerifyRes implements Serializable {
    public boolean result;
    public String captchaTicket;
}
