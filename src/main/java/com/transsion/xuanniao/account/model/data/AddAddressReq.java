package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** An address to add or update; the address screens' presenter (still out) fills its fields. */
public class AddAddressReq implements Serializable {
}
