/*
 * Request data for changing the phone number: country code, phone, captcha and password. The
 * constructor encrypts a non-empty password, while the setters store values as given.
 */
package com.transsion.tudc.core.request.data.send;

import android.text.TextUtils;

import lib.common.account.core.request.crypto.CryptoUtils;

/**
 * Change phone bean
 */
public class ChangePhone extends BaseData {
  private String cc;
  private String phone;
  private String captcha;
  private String pwds;

  public ChangePhone(String cc, String phone, String captcha, String pwds) {
    this.cc = cc;
    this.phone = phone;
    this.captcha = captcha;
    // A null or empty password leaves pwds null rather than encrypting it.
    if (!TextUtils.isEmpty(pwds)) this.pwds = CryptoUtils.encrypt(pwds);
  }

  public String getCaptcha() {
    return captcha;
  }

  public String getCc() {
    return cc;
  }

  public String getPhone() {
    return phone;
  }

  public String getPwds() {
    return pwds;
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  public void setCc(String cc) {
    this.cc = cc;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  /**
   * Stores the value as passed, without the encryption the constructor applies.
   */
  public void setPwds(String pwds) {
    this.pwds = pwds;
  }
}
