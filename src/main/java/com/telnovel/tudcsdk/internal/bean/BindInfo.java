package com.telnovel.tudcsdk.internal.bean;

/** What the TUDC account is bound to: whether a phone and an e-mail are, and the phone with its country code. */
public class BindInfo {
    private boolean bindPhone;
    private boolean bindEmail;
    private String phone;
    private String cc;

    public boolean isBindPhone() { return bindPhone; }
    public void setBindPhone(boolean bindPhone) { this.bindPhone = bindPhone; }
    public boolean isBindEmail() { return bindEmail; }
    public void setBindEmail(boolean bindEmail) { this.bindEmail = bindEmail; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCc() { return cc; }
    public void setCc(String cc) { this.cc = cc; }
}
