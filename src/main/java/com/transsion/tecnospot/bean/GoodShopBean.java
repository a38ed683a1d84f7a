package com.transsion.tecnospot.bean;

import java.io.Serializable;

/**
 * A shop where goods of the T-Store can be redeemed (member/mall/queryGoodsShop).
 */
public class GoodShopBean implements Serializable {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
