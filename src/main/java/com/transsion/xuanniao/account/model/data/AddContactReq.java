package com.transsion.xuanniao.account.model.data;

/** A new emergency contact as sent to /app/contact/new: a name with a phone or an email. */
public class AddContactReq {
    public String userName;
    public String phone;
    public String email;
}
