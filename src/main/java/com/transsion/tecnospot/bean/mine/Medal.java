package com.transsion.tecnospot.bean.mine;

import java.io.Serializable;

/**
 * A medal in a user's profile reply (UserInfo, UserExtraInfo). The screens only count and hand
 * on the list, so no field of it is read.
 */
public class Medal implements Serializable {
}
