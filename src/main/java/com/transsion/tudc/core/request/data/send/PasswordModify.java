/*
 * Builds old and new password fields for a password change. The old password is hashed, joined
 * with the salt from the TUDC prefs, hashed again and encrypted. The new password is hashed twice,
 * unsalted, and then encrypted both as a string and as bytes.
 */
package com.transsion.tudc.core.request.data.send;

import com.transsion.json.annotation.JsonField;

import lib.common.storage.prefs.PrefsUtils;
import lib.common.account.core.request.crypto.CipherUtils;
import lib.common.account.core.request.crypto.CryptoUtils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

/**
 * Password modify bean
 */
public class PasswordModify {
  /**
   * Excluded from the JSON form.
   */
  @JsonField(include = false)
  public String testVar = "test";

  @JsonField(name = "pwds")
  public String pwds;
  public String npwds;
  @JsonField(name = "npwda")
  public String npwda;

  public PasswordModify(String oldPwd, String newPwd) {
    try {
      // If any step throws, the exception is only printed, and this and the later fields stay
      // null.
      this.pwds = CipherUtils.encrypt(CryptoUtils.hash(CryptoUtils.hash(oldPwd) + PrefsUtils.getPrefs("TUDC").getString("salt")), "YOUR_PASSWORD_ENCRYPTION_KEY");
      // Unlike the old password, no salt is added here.
      this.npwds = CipherUtils.encrypt(CryptoUtils.hash(CryptoUtils.hash(newPwd)), "YOUR_PASSWORD_ENCRYPTION_KEY");
      this.npwda = CipherUtils.encryptBytes(CryptoUtils.hash(CryptoUtils.hash(newPwd)).getBytes(), "YOUR_PASSWORD_ENCRYPTION_KEY".getBytes());
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
