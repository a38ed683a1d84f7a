package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;
import java.util.ArrayList;

/** The account's delivery addresses as the account service lists them. */
public class AddressesListRes implements Serializable {
    public ArrayList<Address> addresses;

    /**
     * One address: the contact's name and phone ("code-number"), the region (country and its code),
     * province, district, street address, postal code, an optional label and the default flag.
     */
    public static class Address implements Serializable {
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
}
