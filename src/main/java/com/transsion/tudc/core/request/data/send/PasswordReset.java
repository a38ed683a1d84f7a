/*
 * Request data for resetting a password by account and captcha. The new password is hashed twice
 * and encrypted twice, once through encrypt with a string key and once through encryptBytes over
 * the bytes of the hash and key.
 */
package com.transsion.tudc.core.request.data.send;

import lib.common.account.core.request.crypto.CipherUtils;
import lib.common.account.core.request.crypto.CryptoUtils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

/**
 * Password reset bean
 */
public class PasswordReset extends BaseData {
  private int accountType;
  private String account;
  private String cc;// country code
  private String npwds;
  private String npwda;
  private String captcha;

  public PasswordReset(int accountType, String cc, String account, String npwds, String captcha) {
    this.accountType = accountType;
    this.cc = cc;
    this.account = account;
    // Both fields come from the same double hash; a failure is only printed and leaves the unset
    // ones null.
    try {
      this.npwds = CipherUtils.encrypt(CryptoUtils.hash(CryptoUtils.hash(npwds)), "YOUR_PASSWORD_ENCRYPTION_KEY");
      this.npwda = CipherUtils.encryptBytes(CryptoUtils.hash(CryptoUtils.hash(npwds)).getBytes(), "YOUR_PASSWORD_ENCRYPTION_KEY".getBytes());
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Assigned after the try, so the captcha is kept even when encryption fails.
    this.captcha = captcha;
  }

  public String getAccount() {
    return account;
  }

  public int getAccountType() {
    return accountType;
  }

  public String getCaptcha() {
    return captcha;
  }

  public String getCc() {
    return cc;
  }

  public String getNpwda() {
    return npwda;
  }

  public String getNpwds() {
    return npwds;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAccountType(int accountType) {
    this.accountType = accountType;
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  public void setCc(String cc) {
    this.cc = cc;
  }

  public void setNpwda(String npwda) {
    this.npwda = npwda;
  }

  /**
   * Setters store raw values without hashing or encrypting.
   */
  public void setNpwds(String npwds) {
    this.npwds = npwds;
  }
}
