/*
 * Checks an SMS code or an email code for a purpose given as an int type, and both report to one
 * listener. The SMS check takes cc before phone, the reverse of getSmsCode.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface ICheckVerifyCodeModel {
    void checkVerifySmsCode(String cc, String phone, String verify_Sms_code, int type, Object extra, TudcInnerListener.TudcCheckVerifyCodeListener mTudcCheckVerifyCodeListener);
    void checkVerifyEmailCode(String email, String verify_Email_code, int type, Object extra, TudcInnerListener.TudcCheckVerifyCodeListener mTudcCheckVerifyCodeListener);
}
