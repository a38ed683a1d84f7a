package com.transsion.xuanniao.account.comm.mvpbase;

import com.transsion.xuanniao.account.model.data.ErrorExtend;

import java.io.Serializable;

/**
 * The envelope of every account-service answer: code 0 is success; any other code comes with
 * message, and some (limits, clock errors, captcha) with errorExtend.
 */
public class BaseData implements Serializable {
    public int code;
    public String message;
    public ErrorExtend errorExtend;
}
