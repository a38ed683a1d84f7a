package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Extra detail of an error answer: the server's clock, the end of a limit, and whether a captcha is needed. */
public class ErrorExtend implements Serializable {
    /** The server's time when it answered. */
    public long currentTime;
    /** The end of the limit, on the server's clock. */
    public long endTime;
    public boolean needCaptcha;

    /** The end of the limit on this device's clock: the server's end moved by the clock difference. */
    public long getEndTime() {
        if (currentTime <= 0) {
            return endTime;
        }
        return System.currentTimeMillis() + (endTime - currentTime);
    }
}
