package com.transsion.xuanniao.account.model.data;

/** An edited emergency contact as sent to /app/contact/update, named by its id. */
public class UpdateContactReq {
    public String id;
    public String userName;
    public String phone;
    public String email;
}
