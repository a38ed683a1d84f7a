package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;
import java.util.ArrayList;

/** The account's emergency contacts as the account service lists them. */
public class EmergencyListRes implements Serializable {
    public ArrayList<Emergency> list;

    /** One emergency contact: a name with a phone ("code-number") or an email, or both. */
    public static class Emergency implements Serializable {
        public String id;
        public String userName;
        public String phone;
        public String email;
    }
}
