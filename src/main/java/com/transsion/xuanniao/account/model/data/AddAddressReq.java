package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/**
 * An address to add, or to update by its id: the fields of {@link AddressesListRes.Address} as the
 * address form fills them.
 */
public class AddAddressReq implements Serializable {
    public String id;
    public String userName;
    public String phone;
    public String country;
    public String countryCode;
    public String province;
    public String district;
    public String address;
    public String postalCode;
    public String label;
    public boolean defaultFlag;
}
