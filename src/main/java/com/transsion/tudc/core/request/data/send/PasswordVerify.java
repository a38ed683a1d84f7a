/*
 * Request data for checking the current password: the password is hashed, joined with the salt
 * stored under "SALT" in the TUDC prefs, hashed again and encrypted.
 */
package com.transsion.tudc.core.request.data.send;

import android.text.TextUtils;

import lib.common.storage.prefs.PrefsUtils;
import lib.common.account.core.request.crypto.CipherUtils;
import lib.common.account.core.request.crypto.CryptoUtils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

/**
 * Password verify bean
 */
public class PasswordVerify extends BaseData {
  public String pwds = "";

  public PasswordVerify(String localPwd) {
    // Empty or null input leaves pwds as "".
    if (!TextUtils.isEmpty(localPwd))
      this.pwds = encodePassword(localPwd);
  }

  public String encodePassword(String password) {
    String encryptedPsw = CryptoUtils.hash(CryptoUtils.hash(password) + PrefsUtils.getPrefs("TUDC").getString("SALT"));
    try {
      return CipherUtils.encrypt(encryptedPsw, "YOUR_PASSWORD_ENCRYPTION_KEY");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    }
    // Reached only when encryption throws, so pwds becomes null.
    return null;
  }
}
