/*
 * Request data for account-and-password login; the constructor encrypts a non-empty password and
 * copies the other values.
 */
package com.transsion.tudc.core.request.data.send;

import android.text.TextUtils;

import lib.common.account.core.request.crypto.CryptoUtils;

/**
 * 账号密码登录
 */
public class LoginCommon extends BaseData {
  /**
   * Defaults only apply to fields the constructor leaves alone; pwds keeps "" for empty input.
   */
  public int accountType = 3;
  public String account = "";
  public String cc;// country code
  public String pwds = "";
  public String google_gaid = "";

  public LoginCommon(int accountType, String cc, String account, String pwds, String google_gaid) {
    this.accountType = accountType;
    this.cc = cc;
    this.account = account;
    if (!TextUtils.isEmpty(pwds))
      this.pwds = CryptoUtils.encrypt(pwds);
    this.google_gaid = google_gaid;
  }
}
