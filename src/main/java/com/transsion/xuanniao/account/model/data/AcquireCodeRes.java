package com.transsion.xuanniao.account.model.data;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

/** The answer to a code request: the ticket that the later verify call hands back. */
public class AcquireCodeRes extends BaseData {
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
