/*
 * Serializable logoff request carrying a ticket and its ticket type.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

public class LogoffReq implements Serializable {
    public String ticket;
    public String ticketType;
}
