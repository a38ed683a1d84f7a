/*
 * Checks a password given as encodePassword; the listener reports success, or a code and message.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IPasswordVerifyModel {
    void passwordVerify(String encodePassword, Object mIsChangeAndBindPhoneNumber, TudcInnerListener.TudcPasswordVerifyListener listener);
}
