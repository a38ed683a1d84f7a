/*
 * Serializable request to remove one device, by ticket and device id.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

public class RemoveDeviceReq implements Serializable {
    public String ticket;
    public String deviceId;
}
